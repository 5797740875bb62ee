/*
 * Asks a UserPhotosFragment for its next page when a scroll of its list comes to rest at the last
 * item.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class UserPhotosScrollListener extends RecyclerView.OnScrollListener {
	
	final UserPhotosFragment owner;
	
	UserPhotosScrollListener(UserPhotosFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if(newState == RecyclerView.SCROLL_STATE_IDLE) {
        	LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
        	// The list must have been scrolled past position 0, and the last adapter position must
        	// be fully visible; for example, with 11 items, position 10.
        	if(lm.findFirstCompletelyVisibleItemPosition() > 0 && lm.findLastCompletelyVisibleItemPosition() >= owner.adapter.getItemCount() - 1) {
        		owner.loadMore();
        	}
        }
	}
}
