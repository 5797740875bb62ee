/*
 * Watches CityLifeFragment's RecyclerView and asks for the next page once scrolling stops at the
 * end of the list.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LifeScrollListener extends RecyclerView.OnScrollListener {

    final CityLifeFragment fragment;

    LifeScrollListener(CityLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            }

            // Requires the first fully visible item to be past position 0 and the last item to be
            // fully visible, so a list that fits without scrolling never loads more. Example: with
            // 10 items and items 6 to 9 fully visible, 9 >= 9, so it loads.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    && layoutManager.findLastCompletelyVisibleItemPosition() >= fragment.lifeAdapter.getItemCount() - 1) {
                fragment.loadNextPageIfAtBottom();
            }
        }
    }
}
