/*
 * checkNetwork posts this task 200 ms after an offline pull-to-refresh. Besides the toast and
 * spinner, it closes the footer and clears loadingMore, so loadNextPage stays idle until a later
 * full page sets the footer back to loading.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

/**
 * 网络不可用时提示并结束刷新动画
 */
class RefreshFailedTask implements Runnable {

    final FollowListFragment fragment;

    RefreshFailedTask(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.toast_network_not_available);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.adapter.setFooterState(FollowListAdapter.FOOTER_NO_MORE_DATA);
        fragment.loadingMore = false;
    }

}
