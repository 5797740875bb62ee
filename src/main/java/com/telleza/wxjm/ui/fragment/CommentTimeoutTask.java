/*
 * Used by CommentFragment when no network is found. It shows the server-failure toast, stops the
 * swipe spinner and clears the adapter's loading flag so another page load can start.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

/**
 * 无网络时提示并停止刷新
 *
 */
class CommentTimeoutTask implements Runnable {

    final CommentFragment fragment;

    CommentTimeoutTask(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.server_fail);
        fragment.refreshLayout.setRefreshing(false);
        fragment.commentAdapter.setLoading(false);
    }
}
