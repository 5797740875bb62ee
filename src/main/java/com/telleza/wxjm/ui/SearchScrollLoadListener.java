package com.telleza.wxjm.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks SearchActivity to load more once scrolling stops with the list's last item fully on screen.
 * It uses the LinearLayoutManager's fully visible positions and the adapter's item count.
 */
class SearchScrollLoadListener extends RecyclerView.OnScrollListener {

    final SearchActivity activity;

    SearchScrollLoadListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast needs the RecyclerView to use a LinearLayoutManager or a subclass; any
            // other manager throws ClassCastException.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItemPosition = manager.findFirstCompletelyVisibleItemPosition();
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();

            // Example: with 25 items, first fully visible 18 and last 24, the test 24 >= 24 calls
            // loadMore. The first position must be above 0, so a list that still fully shows item
            // 0, or shows no item fully (-1), does not load more.
            if (firstItemPosition > 0 && lastItemPosition >= (activity.adapter.getItemCount() - 1)) {
                activity.loadMore();
            }
        }
    }
}
