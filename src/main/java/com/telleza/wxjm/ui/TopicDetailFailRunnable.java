/*
 * Resets the topic detail screen after a failed request. It shows a failure toast, stops the
 * refresh spinner when present, clears the load-more guard, and sets the adapter's load state to
 * 2, the value TopicDetailRequest uses for an ended list.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class TopicDetailFailRunnable implements Runnable {

    private final TopicDetailActivity activity;

    TopicDetailFailRunnable(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(R.string.topic_join_fail);
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
        activity.isLoadingMore = false;
        activity.adapter.setLoadState(2);
    }
}
