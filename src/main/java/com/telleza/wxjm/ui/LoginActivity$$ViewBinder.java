/*
 * ButterKnife binder for LoginActivity. bind looks up each required view in source by id and casts
 * it into the matching package-visible field of the target. unbind sets those same nine fields
 * back to null. The quoted field names only label error messages.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import com.telleza.wxjm.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and castView fails when the view
   * is not of the field's type. A layout change that drops or retypes any of these views therefore
   * breaks binding.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobilephone_number, "field 'mPhoneNumTxt'");
    target.mPhoneNumTxt = finder.castView(view, R.id.mobilephone_number, "field 'mPhoneNumTxt'");
    view = finder.findRequiredView(source, R.id.mobilephone_password, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, R.id.mobilephone_password, "field 'mPasswordTxt'");
    view = finder.findRequiredView(source, R.id.did_login, "field 'mLoginTxt'");
    target.mLoginTxt = finder.castView(view, R.id.did_login, "field 'mLoginTxt'");
    view = finder.findRequiredView(source, R.id.did_forget, "field 'mForgetTxt'");
    target.mForgetTxt = finder.castView(view, R.id.did_forget, "field 'mForgetTxt'");
    view = finder.findRequiredView(source, R.id.did_register, "field 'mRegisterTxt'");
    target.mRegisterTxt = finder.castView(view, R.id.did_register, "field 'mRegisterTxt'");
    view = finder.findRequiredView(source, R.id.login_weibo, "field 'mWBoLoginTxt'");
    target.mWBoLoginTxt = finder.castView(view, R.id.login_weibo, "field 'mWBoLoginTxt'");
    view = finder.findRequiredView(source, R.id.login_qq, "field 'mQQLoginTxt'");
    target.mQQLoginTxt = finder.castView(view, R.id.login_qq, "field 'mQQLoginTxt'");
    view = finder.findRequiredView(source, R.id.login_wechat, "field 'mWChatLoginTxt'");
    target.mWChatLoginTxt = finder.castView(view, R.id.login_wechat, "field 'mWChatLoginTxt'");
    view = finder.findRequiredView(source, R.id.image_bg, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.image_bg, "field 'mBack'");
  }

  /**
   * Clears every reference set in bind, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumTxt = null;
    target.mPasswordTxt = null;
    target.mLoginTxt = null;
    target.mForgetTxt = null;
    target.mRegisterTxt = null;
    target.mWBoLoginTxt = null;
    target.mQQLoginTxt = null;
    target.mWChatLoginTxt = null;
    target.mBack = null;
  }
}
