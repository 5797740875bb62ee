/*
 * Runs when a refresh is attempted offline: shows the load-failed toast, stops the spinner, sets
 * load state 2 and clears loadingMore so loadMore can run again later.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

class LoadFailRunnable implements Runnable {

    final RichesListFragment fragment;

    LoadFailRunnable(RichesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.load_failed);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.adapter.setLoadState(2);
        fragment.loadingMore = false;
    }
}
