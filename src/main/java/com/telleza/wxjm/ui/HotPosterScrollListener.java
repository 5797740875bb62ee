/*
 * Calls HotPosterActivity.loadMore when scrolling stops with the list moved past its first item
 * and the last adapter item fully visible.
 */
package com.telleza.wxjm.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class HotPosterScrollListener extends RecyclerView.OnScrollListener {
	final HotPosterActivity activity;

	HotPosterScrollListener(HotPosterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// With 21 items, stopping with items 3 to 20 fully visible loads more; resting with
			// item 0 fully visible never does.
			if (manager.findFirstCompletelyVisibleItemPosition() > 0
					&& manager.findLastCompletelyVisibleItemPosition() >= activity.adapter.getItemCount() - 1) {
				activity.loadMore();
			}
		}
	}
}
