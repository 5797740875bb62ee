/*
 * Returns PlateActivity to an idle state after a failed load. It shows a loading_failed toast,
 * stops the refresh spinner when one exists, sets footer state 2 and clears loadingMore, the same
 * flag PlateRequest clears after each reply.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class PlateErrorRunnable implements Runnable {

    final PlateActivity activity;

    PlateErrorRunnable(PlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(R.string.loading_failed);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setFooterState(2);
        activity.loadingMore = false;
    }
}
