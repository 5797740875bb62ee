/*
 * Pages the nearby-posts list. When scrolling stops with the last item fully visible, it calls
 * loadMoreIfNeeded, which checks the load state and the in-flight flag.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class NearbyPostScrollListener extends RecyclerView.OnScrollListener {
    final NearbyPostsFragment owner;

    NearbyPostScrollListener(NearbyPostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                /* Check if this is the end of data and not empty */
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            // A first position of 0 means the top item is fully visible, and -1 means no item is.
            // Both skip paging, so a list that fits on one screen never pages from here.
            if (firstVisible <= 0)
                return;

            int lastVisibled = layoutManager.findLastCompletelyVisibleItemPosition();
            // With 11 adapter items the last index is 10, so paging starts once item 10 is fully
            // shown.
            if (lastVisibled >= owner.adapter.getItemCount() - 1) {
                owner.loadMoreIfNeeded();
            }
        }
    }
}
