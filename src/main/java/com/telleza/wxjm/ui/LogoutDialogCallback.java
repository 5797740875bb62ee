package com.telleza.wxjm.ui;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.m;
import com.telleza.wxjm.manager.LoginManager;

/**
 * 登出对话框回调
 */
class LogoutDialogCallback extends m {

    final SettingActivity settingActivity;

    LogoutDialogCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        dialog.dismiss();
        // 退出登录
        LoginManager.getInstance(settingActivity).logout();
        settingActivity.finish();
        MainActivity.resetToFirstTab = true;

        Intent intent = new Intent(settingActivity, MainActivity.class);
        settingActivity.startActivity(intent);
    }

    @Override
    public void c(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
