package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

/**
 * Ends a pull-to-refresh that found no network, with a toast.
 */
class PraiseErrorRunnable implements Runnable {
    final PraiseListActivity activity;

    PraiseErrorRunnable(PraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(R.string.network_exception);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
