/*
 * Deletes the settings activity's cache directory, then sets the cache-size label to the text_0_m
 * string.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.StorageUtil;

class ClearCacheRunnable implements Runnable {

    final SettingActivity settingActivity;

    ClearCacheRunnable(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void run() {
        // 清除缓存
        StorageUtil.deleteDir(settingActivity.getCacheDir());
        // The label is set directly after the delete, without measuring the directory again.
        settingActivity.mClearSizeTxt.setText(settingActivity.getString(R.string.text_0_m));
    }
}
