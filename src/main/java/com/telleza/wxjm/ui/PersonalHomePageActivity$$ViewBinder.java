package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class PersonalHomePageActivity$$ViewBinder<T extends PersonalHomePageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493030, "field 'mStatus'");
    target.mStatus = view;
    view = finder.findRequiredView(source, 2131493177, "field 'mStatus1'");
    target.mStatus1 = view;
    view = finder.findRequiredView(source, 2131493160, "field 'mTotal'");
    target.mTotal = finder.castView(view, 2131493160, "field 'mTotal'");
    view = finder.findRequiredView(source, 2131493183, "field 'mTab'");
    target.mTab = finder.castView(view, 2131493183, "field 'mTab'");
    view = finder.findRequiredView(source, 2131493033, "field 'mBack'");
    target.mBack = finder.castView(view, 2131493033, "field 'mBack'");
    view = finder.findRequiredView(source, 2131493161, "field 'mBack1'");
    target.mBack1 = view;
    view = finder.findRequiredView(source, 2131493162, "field 'mEdit'");
    target.mEdit = finder.castView(view, 2131493162, "field 'mEdit'");
    view = finder.findRequiredView(source, 2131493181, "field 'mEdit1'");
    target.mEdit1 = finder.castView(view, 2131493181, "field 'mEdit1'");
    view = finder.findRequiredView(source, 2131493163, "field 'mAttention'");
    target.mAttention = finder.castView(view, 2131493163, "field 'mAttention'");
    view = finder.findRequiredView(source, 2131493182, "field 'mAttention1'");
    target.mAttention1 = finder.castView(view, 2131493182, "field 'mAttention1'");
    view = finder.findRequiredView(source, 2131493074, "field 'mUserImage'");
    target.mUserImage = finder.castView(view, 2131493074, "field 'mUserImage'");
    view = finder.findRequiredView(source, 2131493058, "field 'mUserName'");
    target.mUserName = finder.castView(view, 2131493058, "field 'mUserName'");
    view = finder.findRequiredView(source, 2131493180, "field 'mUserName1'");
    target.mUserName1 = finder.castView(view, 2131493180, "field 'mUserName1'");
    view = finder.findRequiredView(source, 2131493168, "field 'mCoinNum'");
    target.mCoinNum = finder.castView(view, 2131493168, "field 'mCoinNum'");
    view = finder.findRequiredView(source, 2131493171, "field 'mAttentionNum'");
    target.mAttentionNum = finder.castView(view, 2131493171, "field 'mAttentionNum'");
    view = finder.findRequiredView(source, 2131493174, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, 2131493174, "field 'mFansNum'");
    view = finder.findRequiredView(source, 2131493165, "field 'mLevel'");
    target.mLevel = finder.castView(view, 2131493165, "field 'mLevel'");
    view = finder.findRequiredView(source, 2131493166, "field 'mEditImage'");
    target.mEditImage = finder.castView(view, 2131493166, "field 'mEditImage'");
    view = finder.findRequiredView(source, 2131493157, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131493157, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131493172, "field 'fansLayout'");
    target.fansLayout = view;
    view = finder.findRequiredView(source, 2131493169, "field 'attentionLayout'");
    target.attentionLayout = view;
    view = finder.findRequiredView(source, 2131493167, "field 'coinLayout'");
    target.coinLayout = view;
    view = finder.findRequiredView(source, 2131493178, "field 'title_layout'");
    target.title_layout = view;
    view = finder.findRequiredView(source, 2131493158, "field 'app_bar_layout'");
    target.app_bar_layout = finder.castView(view, 2131493158, "field 'app_bar_layout'");
    view = finder.findRequiredView(source, 2131493176, "field 'toolbar'");
    target.toolbar = view;
    view = finder.findRequiredView(source, 2131493179, "field 'userImg'");
    target.userImg = finder.castView(view, 2131493179, "field 'userImg'");
  }

  /**
   * Clears every field that bind sets, so the activity stops holding its views. This list must
   * name the same fields as bind.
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
