/*
 * Used by HostListFragment when no network is found. It shows the server-failure toast, stops the
 * swipe spinner if the layout exists and clears the adapter's loading flag so a later page load
 * can start.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

/**
 * 无网络时提示并停止刷新
 *
 */
class HostListTimeoutTask implements Runnable {

    final HostListFragment fragment;

    HostListTimeoutTask(HostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.server_fail);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.adapter.setLoading(false);
    }
}
