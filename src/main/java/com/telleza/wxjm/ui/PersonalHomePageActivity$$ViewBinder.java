/*
 * Binds each view field of PersonalHomePageActivity to its view in the inflated layout, and clears
 * those fields again. bind looks up every id in turn from source with findRequiredView, which in
 * Butter Knife throws when a view is absent, so the layout must contain all 26 ids. Fields typed
 * as a View subclass also pass through castView, while fields declared as plain View are assigned
 * directly. unbind sets the same 26 fields back to null, and the activity must not touch them
 * after that.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import com.telleza.wxjm.R;

// Generated code from Butter Knife. Do not modify!
public class PersonalHomePageActivity$$ViewBinder<T extends PersonalHomePageActivity> implements ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this) in onCreate after setContentView; source is the
   * activity, so lookups search its content view. The description strings appear only in the
   * exception raised for a missing view or a failed cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // mStatus and mStatus1 stay plain View, so no cast is needed; setupViews only resizes them to
    // the status bar height.
    view = finder.findRequiredView(source, R.id.mStatus, "field 'mStatus'");
    target.mStatus = view;
    view = finder.findRequiredView(source, R.id.mStatus1, "field 'mStatus1'");
    target.mStatus1 = view;
    view = finder.findRequiredView(source, R.id.mTotal, "field 'mTotal'");
    // castView casts the found view to the field's declared type, here LinearLayout. A layout
    // element of another type makes it throw rather than leave a wrong object in the field.
    target.mTotal = finder.castView(view, R.id.mTotal, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.mTab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.mTab, "field 'mTab'");
    // mBack is looked up under R.id.image_bg, so its clicks reach the activity's onClick with that
    // id, which the activity handles by finishing, the same as mBack1.
    view = finder.findRequiredView(source, R.id.image_bg, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.image_bg, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.mBack1, "field 'mBack1'");
    target.mBack1 = view;
    view = finder.findRequiredView(source, R.id.mEdit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.mEdit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.mEdit1, "field 'mEdit1'");
    target.mEdit1 = finder.castView(view, R.id.mEdit1, "field 'mEdit1'");
    view = finder.findRequiredView(source, R.id.mAttention, "field 'mAttention'");
    target.mAttention = finder.castView(view, R.id.mAttention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.mAttention1, "field 'mAttention1'");
    target.mAttention1 = finder.castView(view, R.id.mAttention1, "field 'mAttention1'");
    view = finder.findRequiredView(source, R.id.mUserImage, "field 'mUserImage'");
    target.mUserImage = finder.castView(view, R.id.mUserImage, "field 'mUserImage'");
    view = finder.findRequiredView(source, R.id.mUserName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.mUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.mUserName1, "field 'mUserName1'");
    target.mUserName1 = finder.castView(view, R.id.mUserName1, "field 'mUserName1'");
    view = finder.findRequiredView(source, R.id.mCoinNum, "field 'mCoinNum'");
    target.mCoinNum = finder.castView(view, R.id.mCoinNum, "field 'mCoinNum'");
    view = finder.findRequiredView(source, R.id.mAttentionNum, "field 'mAttentionNum'");
    target.mAttentionNum = finder.castView(view, R.id.mAttentionNum, "field 'mAttentionNum'");
    view = finder.findRequiredView(source, R.id.mFansNum, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, R.id.mFansNum, "field 'mFansNum'");
    view = finder.findRequiredView(source, R.id.mLevel, "field 'mLevel'");
    target.mLevel = finder.castView(view, R.id.mLevel, "field 'mLevel'");
    view = finder.findRequiredView(source, R.id.mEditImage, "field 'mEditImage'");
    target.mEditImage = finder.castView(view, R.id.mEditImage, "field 'mEditImage'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.fansLayout, "field 'fansLayout'");
    // fansLayout, attentionLayout and coinLayout are plain containers; the activity gives them
    // click handlers only on the user's own page.
    target.fansLayout = view;
    view = finder.findRequiredView(source, R.id.attentionLayout, "field 'attentionLayout'");
    target.attentionLayout = view;
    view = finder.findRequiredView(source, R.id.coinLayout, "field 'coinLayout'");
    target.coinLayout = view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = view;
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'app_bar_layout'");
    target.app_bar_layout = finder.castView(view, R.id.app_bar_layout, "field 'app_bar_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = view;
    view = finder.findRequiredView(source, R.id.userImg, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.userImg, "field 'userImg'");
  }

  /**
   * Clears every field set by bind, in the same order, so the views can be released; it does not
   * remove the click or tab listeners the activity attached to them.
   */
  @Override public void unbind(T target) {
    target.mStatus = null;
    target.mStatus1 = null;
    target.mTotal = null;
    target.mTab = null;
    target.mBack = null;
    target.mBack1 = null;
    target.mEdit = null;
    target.mEdit1 = null;
    target.mAttention = null;
    target.mAttention1 = null;
    target.mUserImage = null;
    target.mUserName = null;
    target.mUserName1 = null;
    target.mCoinNum = null;
    target.mAttentionNum = null;
    target.mFansNum = null;
    target.mLevel = null;
    target.mEditImage = null;
    target.mViewPager = null;
    target.fansLayout = null;
    target.attentionLayout = null;
    target.coinLayout = null;
    target.title_layout = null;
    target.app_bar_layout = null;
    target.toolbar = null;
    target.userImg = null;

  }
}
