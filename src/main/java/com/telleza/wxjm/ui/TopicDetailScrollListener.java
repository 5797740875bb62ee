/*
 * Asks TopicDetailActivity to load more posts when scrolling stops with the list's last item fully
 * visible and the first item out of full view. The check runs only on the idle scroll state, and
 * loadMoreIfNeeded decides whether a load actually starts.
 */
package com.telleza.wxjm.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class TopicDetailScrollListener extends RecyclerView.OnScrollListener {

    private final TopicDetailActivity activity;

    TopicDetailScrollListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast assumes the RecyclerView uses a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            // firstVisible > 0 excludes a list that is still scrolled to its top. For example,
            // with 21 items, firstVisible 3 and lastVisible 20 trigger the call.
            if (firstVisible > 0 && lastVisible >= activity.adapter.getItemCount() - 1) {
                activity.loadMoreIfNeeded();
            }
        }
    }
}
