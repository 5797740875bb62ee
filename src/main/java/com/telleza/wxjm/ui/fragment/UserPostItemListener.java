/*
 * Handles actions in a UserPostsFragment's post list. A post click sends a recommendation for its
 * id through AttentionManager. An item tap opens PosterDetailActivity for the post at that
 * position, passing its id and ops.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.PosterDetailActivity;
import com.telleza.wxjm.ui.adapter.PostActionListener;

class UserPostItemListener implements PostActionListener {
	
	final UserPostsFragment owner;
	
	UserPostItemListener(UserPostsFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onPostClick(PostDetail item) {
		AttentionManager.getInstance().recommendPoster(""+item.id);
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes the adapter's detail list directly and is cast to PostDetail.
		PostDetail detail = (PostDetail) owner.adapter.getDetails().get(position);
		PosterDetailActivity.start(owner.activity, ""+detail.id, detail.ops);
	}

}
