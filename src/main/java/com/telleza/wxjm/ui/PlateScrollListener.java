/*
 * Asks PlateActivity for another page when scrolling comes to rest with the last adapter item
 * fully on screen.
 */
package com.telleza.wxjm.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PlateScrollListener extends RecyclerView.OnScrollListener {

    final PlateActivity activity;

    PlateScrollListener(PlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int firstCompletelyPosition = manager.findFirstCompletelyVisibleItemPosition();
            final int lastCompletelyPosition = manager.findLastCompletelyVisibleItemPosition();
            // For example, with 25 items, a stop where the last fully visible position is 24 and
            // the first is above 0 triggers a load. A list whose first item is still fully
            // visible, or a position of -1 (none), never triggers one.
            if (firstCompletelyPosition > 0 && lastCompletelyPosition >= activity.adapter.getItemCount() - 1) {
                activity.loadMoreIfIdle();
            }
        }
    }
}
