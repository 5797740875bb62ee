/*
 * Runs 200 ms after checkNetwork finds no network. It shows the offline toast, stops the refresh
 * spinner and clears loadingMore so that loading can be tried again.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

class RefreshTimeoutRunnable implements Runnable {

    final CityLifeFragment fragment;

    RefreshTimeoutRunnable(CityLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.tips_network_unavailable);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loadingMore = false;
    }
}
