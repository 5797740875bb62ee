/*
 * Confirms a logout prompt: the positive button dismisses the dialog and calls
 * SettingActivity.scheduleLogout, and the negative button only dismisses it.
 */
package com.telleza.wxjm.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class SettingDialogCallback extends MaterialDialog.ButtonCallback {

    final SettingActivity settingActivity;

    SettingDialogCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The dialog is dismissed before scheduleLogout runs.
        dialog.dismiss();
        settingActivity.scheduleLogout();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
