/*
 * Binds five views of SettingActivity's layout into its fields. bind looks up each id as a
 * required view and casts it to the field's type, using the field name in the lookup's error text.
 * unbind sets the same five fields back to null.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import com.telleza.wxjm.R;

public class SettingActivity$$ViewBinder<T extends com.telleza.wxjm.ui.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is set, since each lookup requires its view to be present.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_setting_clear_layout, "field 'mClearLayout'");
    target.mClearLayout = finder.castView(view, R.id.activity_setting_clear_layout, "field 'mClearLayout'");
    view = finder.findRequiredView(source, R.id.activity_setting_clear_size, "field 'mClearSizeTxt'");
    target.mClearSizeTxt = finder.castView(view, R.id.activity_setting_clear_size, "field 'mClearSizeTxt'");
    view = finder.findRequiredView(source, R.id.activity_setting_login_out, "field 'mLogoutTxt'");
    target.mLogoutTxt = finder.castView(view, R.id.activity_setting_login_out, "field 'mLogoutTxt'");
    view = finder.findRequiredView(source, R.id.activity_setting_about_layout, "field 'mAboutLayout'");
    target.mAboutLayout = finder.castView(view, R.id.activity_setting_about_layout, "field 'mAboutLayout'");
    view = finder.findRequiredView(source, R.id.activity_setting_feedback, "field 'mFeedback'");
    target.mFeedback = finder.castView(view, R.id.activity_setting_feedback, "field 'mFeedback'");
  }

  /**
   * After this, the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mClearLayout = null;
    target.mClearSizeTxt = null;
    target.mLogoutTxt = null;
    target.mAboutLayout = null;
    target.mFeedback = null;
  }
}
