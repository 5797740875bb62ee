package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

/**
 * When run, shows the err_request4 toast, stops PraiseListActivity's refresh spinner if the layout
 * exists, and marks the adapter as having no more items.
 */
class PraiseListTimeoutTask implements Runnable {

    final PraiseListActivity activity;

    PraiseListTimeoutTask(PraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(R.string.err_request4);

        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        // The adapter is not null-checked, so it must exist by the time this runs.
        activity.adapter.setHasMore(false);
    }
}
