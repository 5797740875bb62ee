/*
 * Runnable that ExpertListFragment queues when a refresh finds no network: it shows the failure
 * toast, stops the spinner, sets load-more state 2 and clears the loading flag.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

class DelayedRefreshFailTask implements Runnable {
    final ExpertListFragment fragment;
    DelayedRefreshFailTask(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.network_failure);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.adapter.setLoadMoreState(2);
        fragment.loading = false;
    }
}
