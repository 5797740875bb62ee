/*
 * Calls TvLiveListFragment.loadMore when scrolling stops with the last item fully visible and the
 * list scrolled past its first item.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class TvLiveListScrollListener extends RecyclerView.OnScrollListener {
	final TvLiveListFragment fragment;
	
	TvLiveListScrollListener(TvLiveListFragment listFragment) {
		fragment = listFragment;
	}
	
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// 停止滑动
		if(newState == RecyclerView.SCROLL_STATE_IDLE) {
			// The cast relies on initViews having installed a LinearLayoutManager. Completely
			// visible positions are used: with 21 items, index 20 must be fully shown, and a list
			// that fits on screen keeps first position 0 and never loads more.
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
			if(linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0
					&& linearLayoutManager.findLastCompletelyVisibleItemPosition() >= fragment.adapter.getItemCount() - 1) {
				fragment.loadMore();
			}
		}
	}

}
