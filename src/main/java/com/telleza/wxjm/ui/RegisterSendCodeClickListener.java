package com.telleza.wxjm.ui;

import android.text.Editable;
import android.view.View;

import com.telleza.wxjm.R;

/**
 * Starts sending a confirmation code when the phone field has text, storing the number on
 * RegisterActivity first. An empty or null field only shows the err_register3 toast.
 */
class RegisterSendCodeClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Editable phoneNum = activity.mPhoneNumTxt.getText();
        if (phoneNum != null && !phoneNum.toString().isEmpty()) {
            // Disabling the button first blocks repeat taps. RegisterSessionRequest's handlers are
            // among the code that enable it again.
            activity.mSendConfirmTxt.setEnabled(false);
            // Assigned before sendConfirmCode, so the number is already in place when that method
            // runs.
            activity.phone = phoneNum.toString();
            activity.sendConfirmCode();
        } else {
            activity.showToast(R.string.err_register3);
        }

    }


}
