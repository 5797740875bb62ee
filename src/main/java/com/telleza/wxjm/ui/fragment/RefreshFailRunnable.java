/*
 * Deferred task for a refresh attempted without a network: it shows the network-failure toast and
 * stops the fragment's refresh spinner if the layout exists.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

class RefreshFailRunnable implements Runnable {
    final StrategyFragment fragment;

    RefreshFailRunnable(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.network_fail);

        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
