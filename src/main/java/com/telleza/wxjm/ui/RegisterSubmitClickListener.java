package com.telleza.wxjm.ui;

import android.text.Editable;
import android.view.View;

import com.telleza.wxjm.R;

/**
 * Checks RegisterActivity's form fields in a fixed order: nickname, phone, confirmation code,
 * password length, then password repeat. It calls register only when all of them pass. Each value
 * is copied onto the activity as soon as it passes, so a later failure leaves the earlier values
 * stored. Each failure shows one toast and stops before any later field is checked.
 */
class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Editable name = activity.mNameExt.getText();
        if (name != null && !name.toString().isEmpty()) {
            activity.nickname = name.toString();
            Editable phoneNum = activity.mPhoneNumTxt.getText();
            if (phoneNum != null && !phoneNum.toString().isEmpty()) {
                // An empty phone field returns at once, so the code and password are not read.
                activity.phone = phoneNum.toString();
            } else {
                activity.showToast(R.string.err_register3);
                return;
            }

            Editable confirmCode = activity.mConfirmCodeExt.getText();
            if (confirmCode != null && !confirmCode.toString().isEmpty()) {
                activity.confirmCode = confirmCode.toString();
            } else {
                activity.showToast(R.string.err_register7);
                return;
            }
            Editable password = activity.mPasswordTxt.getText();
            if (password != null && !password.toString().isEmpty()) {
                activity.password = password.toString();
                // The minimum length is 6: "abc12" (5 characters) shows err_register8, while
                // "abc123" goes on to the repeat check.
                if (activity.password.length() < 6) {
                    activity.showToast(R.string.err_register8);
                } else {
                    Editable confirmPass = activity.mConfirmPasswordTxt.getText();

                    // contentEquals compares exact characters, so a difference in case or a
                    // trailing space fails the repeat check.
                    if (confirmPass != null && activity.password.contentEquals(confirmPass.toString())) {//两次输入的密码一致
                        // A missing session only adds the err_register5 toast; register is still
                        // called right after it.
                        if (activity.session == null) {
                            activity.showToast(R.string.err_register5);
                        }
                        activity.register();
                    } else {
                        activity.showToast(R.string.err_register6);
                    }
                }
            } else {
                activity.showToast(R.string.err_register4);
            }
        } else {
            // An empty nickname is reported before any other field is read.
            activity.showToast(R.string.err_register2);
        }
    }
}
