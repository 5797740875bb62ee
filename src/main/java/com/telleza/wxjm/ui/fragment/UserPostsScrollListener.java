/*
 * Triggers UserPostsFragment.loadMore when a scroll of its list comes to rest with the last item
 * fully visible.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class UserPostsScrollListener extends RecyclerView.OnScrollListener {
	
	final UserPostsFragment owner;
	
	UserPostsScrollListener(UserPostsFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if(newState == RecyclerView.SCROLL_STATE_IDLE) {
        	LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
        	// The list must have been scrolled past position 0, and position getItemCount() - 1
        	// must be fully visible; for example, with 11 items, position 10.
        	if(lm.findFirstCompletelyVisibleItemPosition() > 0 && lm.findLastCompletelyVisibleItemPosition() >= owner.adapter.getItemCount() - 1) {
        		owner.loadMore();
        	}
        }
	}
}
