/*
 * Click handler that finishes LiveDetailActivity directly, without going through exitOrClose the
 * way LiveActionClickListener does.
 */
package com.telleza.wxjm.ui;

import android.view.View;

/**
 * @category 关闭点击
 */

class LiveCloseClickListener implements View.OnClickListener {
    final LiveDetailActivity activity;

    LiveCloseClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
