/*
 * Used with a TvLiveListFragment when no network is available. It shows the server-failure toast,
 * stops the swipe spinner if its layout exists and clears the fragment's loading flag so loading
 * can be tried again.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

/**
 * 无网络时提示并停止刷新
 *
 */
class ProgramLiveRefreshTask implements Runnable {

    final TvLiveListFragment fragment;

    ProgramLiveRefreshTask(TvLiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.server_fail);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loading = false;
    }
}
