package com.telleza.wxjm.ui;

import android.text.Editable;
import android.view.View;

import com.telleza.wxjm.R;

/**
 * Sends a confirmation code for a password reset when the phone field has text, saving the number
 * on ResetPasswordActivity first. An empty or null field only shows the err_register3 toast.
 */
class ResetPasswordSendCodeClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordSendCodeClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Editable phoneNum = activity.mPhoneNumTxt.getText();
        if (phoneNum != null && !phoneNum.toString().isEmpty()) {
            // The button is disabled before the request, so repeat taps do nothing.
            // ResetPasswordSessionRequest's handlers are among the code that enable it again.
            activity.mSendConfirmTxt.setEnabled(false);
            // Saved before sendConfirmCode, so the number is set by the time that method runs.
            activity.phone = phoneNum.toString();
            activity.sendConfirmCode();
        } else {
            activity.showToast(R.string.err_register3);
        }

    }


}
