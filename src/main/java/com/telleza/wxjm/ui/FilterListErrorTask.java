/*
 * When run, shows the no-more-data toast, stops the refresh indicator if the layout exists, and
 * calls setError(false) on the adapter.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class FilterListErrorTask implements Runnable {

    final FilterListActivity activity;

    FilterListErrorTask(FilterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(R.string.label_not_more_data);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setError(false);
    }
}
