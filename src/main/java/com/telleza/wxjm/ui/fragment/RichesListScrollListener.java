/*
 * Scroll listener that calls the fragment's loadMore when scrolling stops with the last adapter
 * item fully visible.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class RichesListScrollListener extends RecyclerView.OnScrollListener {

    final RichesListFragment fragment;

    RichesListScrollListener(RichesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView
                    .getLayoutManager();
            int firstPostion = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // firstPostion > 0 requires the list to be scrolled past its first item, so a short
            // list that fits on screen does not page; it also excludes -1, which is returned when
            // no item is fully visible.
            if (firstPostion > 0 && lastPosition >= (fragment.adapter.getItemCount() - 1)) {
                // 满足加载更多的条件
                fragment.loadMore();
            }
        }
    }


}
