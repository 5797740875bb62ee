/*
 * Binds six views of a ResetPasswordActivity to its fields by resource id, and clears them again.
 * bind looks each id up in source through the Finder, which fails if the view is missing, then
 * casts the view into the matching field. unbind nulls the same six fields so the target no longer
 * holds references to its views.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import com.telleza.wxjm.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast on the same id. The quoted field description is what the
    // Finder reports when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.mobilephone_number, "field 'mPhoneNumTxt'");
    target.mPhoneNumTxt = finder.castView(view, R.id.mobilephone_number, "field 'mPhoneNumTxt'");
    view = finder.findRequiredView(source, R.id.mobilephone_password, "field 'mPasswordTxt'");
    target.mPasswordTxt = finder.castView(view, R.id.mobilephone_password, "field 'mPasswordTxt'");
    view = finder.findRequiredView(source, R.id.register_confirm_password_ext, "field 'mConfirmPasswordTxt'");
    target.mConfirmPasswordTxt = finder.castView(view, R.id.register_confirm_password_ext, "field 'mConfirmPasswordTxt'");
    view = finder.findRequiredView(source, R.id.register_confirm_code_ext, "field 'mConfirmCodeExt'");
    target.mConfirmCodeExt = finder.castView(view, R.id.register_confirm_code_ext, "field 'mConfirmCodeExt'");
    view = finder.findRequiredView(source, R.id.register_confirm_confirm_txt, "field 'mSendConfirmTxt'");
    target.mSendConfirmTxt = finder.castView(view, R.id.register_confirm_confirm_txt, "field 'mSendConfirmTxt'");
    view = finder.findRequiredView(source, R.id.did_register, "field 'mRegisterTxt'");
    target.mRegisterTxt = finder.castView(view, R.id.did_register, "field 'mRegisterTxt'");
  }

  /**
   * Clears exactly the fields that bind set, so views are not kept alive after the target lets go
   * of its layout.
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
