/*
 * Posted after a delay by ChannelContentsFragment.checkNetwork: shows the network toast, stops the
 * refresh spinner if the view still exists, and clears loadingMore so a later loadMore can run.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

class ShowNetworkErrorTask implements Runnable {

    final ChannelContentsFragment fragment;

    ShowNetworkErrorTask(final ChannelContentsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.showToastResource(R.string.network_invisible);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loadingMore = false;
    }

}
