/*
 * Click handler that passes the tap to LiveDetailActivity.exitOrClose and has no logic of its own.
 */
package com.telleza.wxjm.ui;

import android.view.View;

/**
 * @category 退出点击
 */

class LiveActionClickListener implements View.OnClickListener {
    final LiveDetailActivity activity;

    LiveActionClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitOrClose();
    }
}
