/*
 * Finishes VideoPageActivity directly on click, without going through onExitRequested.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class VideoPageCloseListener implements View.OnClickListener {
    final VideoPageActivity activity;

    VideoPageCloseListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
