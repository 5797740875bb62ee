/*
 * Triggers loading of the next expert page once scrolling stops with the last item fully visible.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ExpertScrollListener extends RecyclerView.OnScrollListener {
    final ExpertListFragment fragment;
    ExpertScrollListener(ExpertListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();

            // firstItem > 0 excludes lists whose top item is still fully visible, so a list that
            // fits on one screen never pages. Example: with 20 items, last visible 19 and first
            // 11, the next page loads.
            if (firstItem > 0 && lastItem >= (fragment.adapter.getItemCount()-1)) {
                fragment.loadNextPage();
            }
        }
    }
}
