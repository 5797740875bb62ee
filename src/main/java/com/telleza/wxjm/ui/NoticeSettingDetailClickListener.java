/*
 * Click listener that passes every click to NoticeSettingDetailActivity.toggleEnabled and keeps no
 * state beyond the activity.
 */
package com.telleza.wxjm.ui;

import android.view.View;

/**
 * The enable/disable button of one notice setting.
 */
class NoticeSettingDetailClickListener implements View.OnClickListener {
    final NoticeSettingDetailActivity activity;

    NoticeSettingDetailClickListener(NoticeSettingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleEnabled();
    }
}
