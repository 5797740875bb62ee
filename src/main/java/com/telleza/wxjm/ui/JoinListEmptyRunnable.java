/*
 * Ends a load when there are no more join records. It shows the no-more message, stops the refresh
 * spinner if the layout exists, and turns off paging in the adapter.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

/**
 * @category 没有更多数据了
 */

class JoinListEmptyRunnable implements Runnable {
    final JoinListActivity activity;

    JoinListEmptyRunnable(JoinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(R.string.message_no_more);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setHasMore(false);
    }
}
