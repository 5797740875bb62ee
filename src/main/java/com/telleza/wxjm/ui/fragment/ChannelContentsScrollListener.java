/*
 * Calls the fragment's loadMore when the list comes to rest with its last item fully visible.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ChannelContentsScrollListener extends RecyclerView.OnScrollListener {

    final ChannelContentsFragment fragment;

    ChannelContentsScrollListener(final ChannelContentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 当不滚动时：RecyclerView.SCROLL_STATE_IDLE
        // 判断是否滚动到底部：LastCompletelyVisibleItemPosition
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (lm.findFirstCompletelyVisibleItemPosition() == 0) {

            }

            // Requiring the first completely visible position to be above 0 means the list must
            // have scrolled away from its top, so a short list that fits on screen does not fire.
            // loadMore still checks the footer state and loadingMore itself.
            if (lm.findFirstCompletelyVisibleItemPosition() > 0
                    && lm.findLastCompletelyVisibleItemPosition() >= fragment.adapter.getItemCount() - 1) {
                fragment.loadMore();
            }
        }
    }

}
