/*
 * Binds RegisterActivity's view fields through ButterKnife. bind finds each view by id, with
 * findRequiredView, casts it to the field's type and assigns it, so every one of the eight fields
 * is set in a single call. The description strings name the field in ButterKnife's error when a
 * view is missing. unbind sets the same eight fields back to null, so the activity holds no view
 * references afterwards.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import com.telleza.wxjm.R;

public class RegisterActivity$$ViewBinder<T extends com.telleza.wxjm.ui.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobilephone_number, "field 'mPhoneNumTxt'");
    target.mPhoneNumTxt = finder.castView(view, R.id.mobilephone_number, "field 'mPhoneNumTxt'");
    view = finder.findRequiredView(source, R.id.mobilephone_password, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, R.id.mobilephone_password, "field 'mPasswordTxt'");
    view = finder.findRequiredView(source, R.id.register_confirm_name_ext, "field 'mNameExt'");
    target.mNameExt = finder.castView(view, R.id.register_confirm_name_ext, "field 'mNameExt'");
    view = finder.findRequiredView(source, R.id.register_confirm_password_ext, "field 'mConfirmPasswordTxt'");
    target.mConfirmPasswordTxt = finder.castView(view, R.id.register_confirm_password_ext, "field 'mConfirmPasswordTxt'");
    view = finder.findRequiredView(source, R.id.register_confirm_code_ext, "field 'mConfirmCodeExt'");
    target.mConfirmCodeExt = finder.castView(view, R.id.register_confirm_code_ext, "field 'mConfirmCodeExt'");
    view = finder.findRequiredView(source, R.id.register_confirm_confirm_txt, "field 'mSendConfirmTxt'");
    target.mSendConfirmTxt = finder.castView(view, R.id.register_confirm_confirm_txt, "field 'mSendConfirmTxt'");
    view = finder.findRequiredView(source, R.id.did_register, "field 'mRigisterTxt'");
    target.mRigisterTxt = finder.castView(view, R.id.did_register, "field 'mRigisterTxt'");
    view = finder.findRequiredView(source, R.id.register_gender, "field 'mRadio'");
    target.mRadio = finder.castView(view, R.id.register_gender, "field 'mRadio'");
  }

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
