/*
 * Asks PosterDetailActivity for more comments when scrolling stops with the last adapter item
 * fully visible.
 */
package com.telleza.wxjm.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PosterScrollListener extends RecyclerView.OnScrollListener {

    final PosterDetailActivity activity;

    PosterScrollListener(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //load more now
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int firstCompletelyPosition = manager.findFirstCompletelyVisibleItemPosition();
            final int lastCompletelyPosition = manager.findLastCompletelyVisibleItemPosition();
            // Both checks must hold. The first fully visible position must be above 0, which means
            // the top item is no longer fully shown. The last fully visible position must reach
            // getItemCount() - 1, for example 30 when there are 31 items.
            if (firstCompletelyPosition > 0 && lastCompletelyPosition >= activity.adapter.getItemCount() - 1) {
                activity.loadMoreComments();
            }
        }
    }
}
