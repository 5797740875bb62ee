/*
 * Shows the soft keyboard for the nickname input whenever the view it listens to gains focus;
 * losing focus does nothing.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.log.AppConfig;

class EditInfoFocusListener implements View.OnFocusChangeListener {

    final EditInfoActivity activity;

    EditInfoFocusListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AppConfig.showKeyboard(activity.nicknameInput);
        }
    }
}
