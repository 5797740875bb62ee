/*
 * Watches the article list and calls ArticleListFragment.loadMore when scrolling settles at the
 * end.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks ArticleListFragment for the next page once scrolling stops on the last row.
 */
class ArticleScrollListener extends RecyclerView.OnScrollListener {

	final ArticleListFragment owner;

	ArticleScrollListener(ArticleListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
			// A first fully visible position above 0 keeps a list that fits on one screen from
			// paging. With 11 items, the last fully visible position must reach 10.
			if (lm.findFirstCompletelyVisibleItemPosition() > 0
					&& lm.findLastCompletelyVisibleItemPosition() >= owner.adapter.getItemCount() - 1) {
				owner.loadMore();
			}
		}
	}
}
