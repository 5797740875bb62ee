/*
 * Binds and releases the views of PersonalFragment by resource id, following ButterKnife's
 * ViewBinder contract. bind looks up each required view in the given source, casts it to the
 * declared type of its field and stores it on the target. unbind sets the same fields back to
 * null. The ButterKnife.bind call in PersonalFragment.createView drives it, so the fields are
 * filled as soon as the layout is inflated.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telleza.wxjm.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout, and the quoted field
   * description appears only in that error message. Every id listed here must therefore exist in
   * the perfragment layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserName'");
    // castView casts to the field's declared type. A mismatch between the layout widget and the
    // field type therefore fails here during binding, not at first use.
    target.mUserName = finder.castView(view, R.id.user_name_tv, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.set_up, "field 'mSetUp'");
    target.mSetUp = finder.castView(view, R.id.set_up, "field 'mSetUp'");
    view = finder.findRequiredView(source, R.id.user_image_iv, "field 'mUserImage'");
    target.mUserImage = finder.castView(view, R.id.user_image_iv, "field 'mUserImage'");
    view = finder.findRequiredView(source, R.id.user_details, "field 'mUserDetails'");
    target.mUserDetails = finder.castView(view, R.id.user_details, "field 'mUserDetails'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.user_attention_num_txt, "field 'mAttentionNum'");
    target.mAttentionNum = finder.castView(view, R.id.user_attention_num_txt, "field 'mAttentionNum'");
    view = finder.findRequiredView(source, R.id.user_fans_num_txt, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, R.id.user_fans_num_txt, "field 'mFansNum'");
    view = finder.findRequiredView(source, R.id.user_coin_tv, "field 'mCoinNum'");
    target.mCoinNum = finder.castView(view, R.id.user_coin_tv, "field 'mCoinNum'");
    view = finder.findRequiredView(source, R.id.user_level_Tv, "field 'mLevelNum'");
    target.mLevelNum = finder.castView(view, R.id.user_level_Tv, "field 'mLevelNum'");
    view = finder.findRequiredView(source, R.id.user_sign_tv, "field 'mSignNum'");
    target.mSignNum = finder.castView(view, R.id.user_sign_tv, "field 'mSignNum'");
    view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
    target.mShop = finder.castView(view, R.id.shop, "field 'mShop'");
    view = finder.findRequiredView(source, R.id.poster, "field 'mPoster'");
    target.mPoster = finder.castView(view, R.id.poster, "field 'mPoster'");
    view = finder.findRequiredView(source, R.id.collect, "field 'mCollect'");
    target.mCollect = finder.castView(view, R.id.collect, "field 'mCollect'");
    view = finder.findRequiredView(source, R.id.vote, "field 'mVote'");
    target.mVote = finder.castView(view, R.id.vote, "field 'mVote'");
    view = finder.findRequiredView(source, R.id.activitys, "field 'mActivitys'");
    target.mActivitys = finder.castView(view, R.id.activitys, "field 'mActivitys'");
    view = finder.findRequiredView(source, R.id.order, "field 'mOrder'");
    target.mOrder = finder.castView(view, R.id.order, "field 'mOrder'");
    view = finder.findRequiredView(source, R.id.invite, "field 'mInvite'");
    target.mInvite = finder.castView(view, R.id.invite, "field 'mInvite'");
    view = finder.findRequiredView(source, R.id.user_coin_details, "field 'coinDetailsView'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.coinDetailsView = view;
    view = finder.findRequiredView(source, R.id.user_filter_list, "field 'mFilterList'");
    target.mFilterList = view;
    view = finder.findRequiredView(source, R.id.user_sign, "field 'mSign'");
    target.mSign = finder.castView(view, R.id.user_sign, "field 'mSign'");
    view = finder.findRequiredView(source, R.id.user_coin_all, "field 'coinLayout'");
    target.coinLayout = view;
    view = finder.findRequiredView(source, R.id.user_sing, "field 'singLayout'");
    target.singLayout = view;
    view = finder.findRequiredView(source, R.id.user_level_all, "field 'levleLayout'");
    target.levleLayout = view;
  }

  /**
   * Clears every field that bind sets, in the same order, so the fragment holds no view references
   * once unbind has run. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mUserName = null;
    target.mSetUp = null;
    target.mUserImage = null;
    target.mUserDetails = null;
    target.mUserLevel = null;
    target.mAttentionNum = null;
    target.mFansNum = null;
    target.mCoinNum = null;
    target.mLevelNum = null;
    target.mSignNum = null;
    target.mShop = null;
    target.mPoster = null;
    target.mCollect = null;
    target.mVote = null;
    target.mActivitys = null;
    target.mOrder = null;
    target.mInvite = null;
    target.coinDetailsView = null;
    target.mFilterList = null;
    target.mSign = null;
    target.coinLayout = null;
    target.singLayout = null;
    target.levleLayout = null;
  }
}
