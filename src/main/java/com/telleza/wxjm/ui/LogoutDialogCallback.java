/*
 * Handles the logout confirmation dialog: the positive button logs the user out, closes
 * SettingActivity and opens MainActivity, and the negative button only dismisses it.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telleza.wxjm.manager.LoginManager;

/**
 * 登出对话框回调
 */
class LogoutDialogCallback extends MaterialDialog.ButtonCallback {

    final SettingActivity settingActivity;

    LogoutDialogCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // 退出登录
        LoginManager.getInstance(settingActivity).logout();
        settingActivity.finish();
        // The static flag is set before the MainActivity intent is sent.
        MainActivity.resetToFirstTab = true;

        Intent intent = new Intent(settingActivity, MainActivity.class);
        settingActivity.startActivity(intent);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
