/*
 * Requests the next page when scrolling settles with the footer fully visible.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FollowListScrollListener extends RecyclerView.OnScrollListener {

    final FollowListFragment fragment;

    FollowListScrollListener(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
            int totalItemCount = fragment.adapter.getItemCount();
            // firstItem above 0 means the list has been scrolled off its top, so a short list that
            // fits on screen does not trigger a load. For example, with 20 items plus the footer,
            // lastItem 20 reaches totalItemCount - 1 and triggers loadNextPage.
            if (firstItem > 0 && lastItem >= totalItemCount - 1) {
                fragment.loadNextPage();
            }
        }
    }

}
