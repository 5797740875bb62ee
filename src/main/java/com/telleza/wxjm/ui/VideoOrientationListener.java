/*
 * Switches VideoPageActivity between landscape and portrait on each click, and does nothing before
 * videoView exists.
 */
package com.telleza.wxjm.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

class VideoOrientationListener implements View.OnClickListener {

    final VideoPageActivity activity;

    VideoOrientationListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Only an exact landscape request counts as landscape; portrait, sensor or unspecified all
     * lead to landscape, so clicks alternate landscape, portrait, landscape.
     */
    @Override
    public void onClick(View view) {
        if (activity.videoView != null) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
}
