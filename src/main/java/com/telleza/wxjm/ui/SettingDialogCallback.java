package com.telleza.wxjm.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.m;

class SettingDialogCallback extends m {

    final SettingActivity settingActivity;

    SettingDialogCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        dialog.dismiss();
        settingActivity.scheduleLogout();
    }

    @Override
    public void c(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
