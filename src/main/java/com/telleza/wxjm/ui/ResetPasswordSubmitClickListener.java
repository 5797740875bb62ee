package com.telleza.wxjm.ui;

import android.text.Editable;
import android.view.View;

import com.telleza.wxjm.R;

/**
 * Checks ResetPasswordActivity's phone, confirmation code, password length and password repeat in
 * that order, and calls submitReset only when all pass. Passing values are stored on the activity
 * one by one, so a later failure leaves the earlier ones set. Each failure shows exactly one
 * toast. No nickname or session is checked on this path.
 */
class ResetPasswordSubmitClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordSubmitClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Editable phoneNum = activity.mPhoneNumTxt.getText();
        if (phoneNum != null && !phoneNum.toString().isEmpty()) {
            activity.phone = phoneNum.toString();
        } else {
            activity.showToast(R.string.err_register3);
            return;
        }

        Editable confirmCode = activity.mConfirmCodeExt.getText();
        if (confirmCode != null && !confirmCode.toString().isEmpty()) {
            activity.code = confirmCode.toString();
        } else {
            activity.showToast(R.string.err_register7);
            return;
        }
        Editable password = activity.mPasswordTxt.getText();
        if (password != null && !password.toString().isEmpty()) {
            activity.password = password.toString();
            // At least 6 characters: "pass1" (5) shows err_register8, while "pass12" moves on to
            // the repeat check.
            if (activity.password.length() < 6) {
                activity.showToast(R.string.err_register8);
            } else {
                Editable confirmPass = activity.mConfirmPasswordTxt.getText();

                // contentEquals needs an exact character match, so case or spacing differences
                // show err_register6.
                if (confirmPass != null && activity.password.contentEquals(confirmPass.toString())) {//两次输入的密码一致
                    activity.submitReset();
                } else {
                    activity.showToast(R.string.err_register6);
                }
            }
        } else {
            activity.showToast(R.string.err_register4);
        }

    }
}
