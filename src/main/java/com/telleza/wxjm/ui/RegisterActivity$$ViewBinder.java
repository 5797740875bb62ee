package com.telleza.wxjm.ui;

import android.view.View;

public class RegisterActivity$$ViewBinder<T extends com.telleza.wxjm.ui.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the view is missing, so every bound
    // view must exist in the layout.
    view = finder.findRequiredView(source, 2131493063, "field 'mPhoneNumTxt'");
    target.mPhoneNumTxt = finder.castView(view, 2131493063, "field 'mPhoneNumTxt'");
    view = finder.findRequiredView(source, 2131493064, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, 2131493064, "field 'mPasswordTxt'");
    view = finder.findRequiredView(source, 2131493036, "field 'mNameExt'");
    target.mNameExt = finder.castView(view, 2131493036, "field 'mNameExt'");
    view = finder.findRequiredView(source, 2131493077, "field 'mConfirmPasswordTxt'");
    target.mConfirmPasswordTxt = finder.castView(view, 2131493077, "field 'mConfirmPasswordTxt'");
    view = finder.findRequiredView(source, 2131493075, "field 'mConfirmCodeExt'");
    target.mConfirmCodeExt = finder.castView(view, 2131493075, "field 'mConfirmCodeExt'");
    view = finder.findRequiredView(source, 2131493076, "field 'mSendConfirmTxt'");
    target.mSendConfirmTxt = finder.castView(view, 2131493076, "field 'mSendConfirmTxt'");
    view = finder.findRequiredView(source, 2131493040, "field 'mRigisterTxt'");
    target.mRigisterTxt = finder.castView(view, 2131493040, "field 'mRigisterTxt'");
    view = finder.findRequiredView(source, 2131493037, "field 'mRadio'");
    target.mRadio = finder.castView(view, 2131493037, "field 'mRadio'");
  }

  /**
   * Clears exactly the fields that bind sets. A field added to one method must be added to the
   * other.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumTxt = null;
    target.mPasswordTxt = null;
    target.mNameExt = null;
    target.mConfirmPasswordTxt = null;
    target.mConfirmCodeExt = null;
    target.mSendConfirmTxt = null;
    target.mRigisterTxt = null;
    target.mRadio = null;
  }
}
