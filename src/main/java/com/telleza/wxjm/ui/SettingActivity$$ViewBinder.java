package com.telleza.wxjm.ui;

import android.view.View;

/**
 * Binds each SettingActivity field to its view by resource id.
 */
public class SettingActivity$$ViewBinder<T extends com.telleza.wxjm.ui.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if a view is missing, so every field here must exist in the
    // layout.
    view = finder.findRequiredView(source, 2131493209, "field 'mClearLayout'");
    target.mClearLayout = finder.castView(view, 2131493209, "field 'mClearLayout'");
    view = finder.findRequiredView(source, 2131493210, "field 'mClearSizeTxt'");
    target.mClearSizeTxt = finder.castView(view, 2131493210, "field 'mClearSizeTxt'");
    view = finder.findRequiredView(source, 2131493213, "field 'mLogoutTxt'");
    target.mLogoutTxt = finder.castView(view, 2131493213, "field 'mLogoutTxt'");
    view = finder.findRequiredView(source, 2131493211, "field 'mAboutLayout'");
    target.mAboutLayout = finder.castView(view, 2131493211, "field 'mAboutLayout'");
    view = finder.findRequiredView(source, 2131493212, "field 'mFeedback'");
    target.mFeedback = finder.castView(view, 2131493212, "field 'mFeedback'");
  }

  /**
   * Clearing the fields drops this activity's references to its views after unbind.
   */
  @Override public void unbind(T target) {
    target.mClearLayout = null;
    target.mClearSizeTxt = null;
    target.mLogoutTxt = null;
    target.mAboutLayout = null;
    target.mFeedback = null;
  }
}
