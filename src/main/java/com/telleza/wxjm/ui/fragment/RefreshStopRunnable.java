/*
 * Posted when no network is found: shows the network-unavailable toast and stops the host's
 * refresh spinner.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

class RefreshStopRunnable implements Runnable {

    final MessageFragment host;

    RefreshStopRunnable(MessageFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.showToastResource(R.string.network_unavailable);
        host.refreshLayout.setRefreshing(false);
    }

}
