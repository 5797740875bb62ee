/*
 * Sets the media controller title from activity.liveDetail. liveDetail must already be assigned,
 * as LiveVideoDetailRequest does, before this runs.
 */
package com.telleza.wxjm.ui;

/**
 * @category LiveTitle Runnable
 */

class LiveTitleRunnable implements Runnable {
    final LiveDetailActivity activity;

    LiveTitleRunnable(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mediaController.setTitle(activity.liveDetail.getTitle());
    }
}
