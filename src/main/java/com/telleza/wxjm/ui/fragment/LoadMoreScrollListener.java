/*
 * Scroll listener that asks PosterListFragment to load the next page once scrolling stops with the
 * list's last item fully in view.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PosterListFragment fragment;

    LoadMoreScrollListener(PosterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Requiring firstVisibleItem > 0 means the list must be scrolled off its top, so a
            // short list that fits the screen does not page; e.g. with 10 items, a last fully
            // visible index of 9 >= 10 - 1 calls loadMoreIfNeeded.
            if (firstVisibleItem > 0 && layoutManager.findLastCompletelyVisibleItemPosition()
                    >= fragment.adapter.getItemCount() - 1) {
                fragment.loadMoreIfNeeded();
            }
        }
    }
}
