package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds each view by resource id. findRequiredView makes binding fail if the layout lacks any of
 * these six views.
 */
public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493063, "field 'mPhoneNumTxt'");
    target.mPhoneNumTxt = finder.castView(view, 2131493063, "field 'mPhoneNumTxt'");
    view = finder.findRequiredView(source, 2131493064, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, 2131493064, "field 'mPasswordTxt'");
    view = finder.findRequiredView(source, 2131493077, "field 'mConfirmPasswordTxt'");
    target.mConfirmPasswordTxt = finder.castView(view, 2131493077, "field 'mConfirmPasswordTxt'");
    view = finder.findRequiredView(source, 2131493075, "field 'mConfirmCodeExt'");
    target.mConfirmCodeExt = finder.castView(view, 2131493075, "field 'mConfirmCodeExt'");
    view = finder.findRequiredView(source, 2131493076, "field 'mSendConfirmTxt'");
    target.mSendConfirmTxt = finder.castView(view, 2131493076, "field 'mSendConfirmTxt'");
    view = finder.findRequiredView(source, 2131493040, "field 'mRegisterTxt'");
    target.mRegisterTxt = finder.castView(view, 2131493040, "field 'mRegisterTxt'");
  }

  /**
   * Clears every bound reference so the target stops holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumTxt = null;
    target.mPasswordTxt = null;
    target.mConfirmPasswordTxt = null;
    target.mConfirmCodeExt = null;
    target.mSendConfirmTxt = null;
    target.mRegisterTxt = null;
  }
}
