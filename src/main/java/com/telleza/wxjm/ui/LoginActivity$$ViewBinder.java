package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493063, "field 'mPhoneNumTxt'");
    target.mPhoneNumTxt = finder.castView(view, 2131493063, "field 'mPhoneNumTxt'");
    view = finder.findRequiredView(source, 2131493064, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, 2131493064, "field 'mPasswordTxt'");
    view = finder.findRequiredView(source, 2131493065, "field 'mLoginTxt'");
    target.mLoginTxt = finder.castView(view, 2131493065, "field 'mLoginTxt'");
    view = finder.findRequiredView(source, 2131493066, "field 'mForgetTxt'");
    target.mForgetTxt = finder.castView(view, 2131493066, "field 'mForgetTxt'");
    view = finder.findRequiredView(source, 2131493040, "field 'mRegisterTxt'");
    target.mRegisterTxt = finder.castView(view, 2131493040, "field 'mRegisterTxt'");
    view = finder.findRequiredView(source, 2131493061, "field 'mWBoLoginTxt'");
    target.mWBoLoginTxt = finder.castView(view, 2131493061, "field 'mWBoLoginTxt'");
    view = finder.findRequiredView(source, 2131493062, "field 'mQQLoginTxt'");
    target.mQQLoginTxt = finder.castView(view, 2131493062, "field 'mQQLoginTxt'");
    view = finder.findRequiredView(source, 2131493060, "field 'mWChatLoginTxt'");
    target.mWChatLoginTxt = finder.castView(view, 2131493060, "field 'mWChatLoginTxt'");
    view = finder.findRequiredView(source, 2131493033, "field 'mBack'");
    target.mBack = finder.castView(view, 2131493033, "field 'mBack'");
  }

  /**
   * Nulls every bound field so the target holds no views after unbinding.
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
