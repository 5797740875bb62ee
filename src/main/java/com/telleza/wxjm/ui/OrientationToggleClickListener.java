/*
 * Switches LiveDetailActivity between landscape and portrait, and does nothing while videoView is
 * null.
 */
package com.telleza.wxjm.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * @category 切换点击
 */

class OrientationToggleClickListener implements View.OnClickListener {
    final LiveDetailActivity activity;

    OrientationToggleClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView != null) {
            // Any requested orientation other than landscape, including unspecified, switches to
            // landscape. So the first tap from a default screen always goes to landscape.
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
}
