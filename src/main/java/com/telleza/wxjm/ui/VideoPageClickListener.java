/*
 * Forwards every click to VideoPageActivity.onExitRequested; unlike the close listener, it does
 * not finish the activity itself.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class VideoPageClickListener implements View.OnClickListener {

    final VideoPageActivity activity;

    VideoPageClickListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onExitRequested();
    }
}
