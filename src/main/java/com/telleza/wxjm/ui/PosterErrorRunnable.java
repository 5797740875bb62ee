/*
 * Resets PosterDetailActivity after a failed load: it shows a loading_failed toast, stops the
 * refresh spinner and clears commentsLoaded.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class PosterErrorRunnable implements Runnable {

    final PosterDetailActivity activity;

    PosterErrorRunnable(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(R.string.loading_failed);
        activity.refreshLayout.setRefreshing(false);
        activity.commentsLoaded = false;
    }
}
