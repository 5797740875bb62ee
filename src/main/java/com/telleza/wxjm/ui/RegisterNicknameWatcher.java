package com.telleza.wxjm.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks each edited nickname with the server as the user types on the register form.
 */
class RegisterNicknameWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterNicknameWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.checkNickname(s.toString().trim());
    }
}
