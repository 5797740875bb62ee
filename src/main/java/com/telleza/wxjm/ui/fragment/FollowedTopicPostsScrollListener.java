/*
 * Calls FollowedTopicPostsFragment.loadMore when scrolling stops with the list's last row fully
 * visible, reading the fragment's adapter for the row count.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FollowedTopicPostsScrollListener extends  RecyclerView.OnScrollListener{
    final FollowedTopicPostsFragment fragment;

    FollowedTopicPostsScrollListener(FollowedTopicPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 当不滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast needs the LinearLayoutManager set in initViews. Example: with 11 rows, if
            // scrolling stops with row 3 first and row 10 last fully visible, 10 >= 10 and
            // loadMore runs. While row 0 is fully visible, the first check fails and nothing is
            // loaded.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // 判断是否滚动到底部（最后一个完全显示的ItemPosition）
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    && layoutManager.findLastCompletelyVisibleItemPosition() >= fragment.adapter.getItemCount() - 1) {
                fragment.loadMore();
            }
        }
    }
}
