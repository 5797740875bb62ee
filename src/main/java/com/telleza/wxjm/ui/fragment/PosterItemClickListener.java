/*
 * Handles post actions from the followed-topics list. A post action calls
 * AttentionManager.recommendPoster with the post id as text. An item click opens
 * PosterDetailActivity for the post at that position in the adapter's details, passing its id and
 * ops.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.PosterDetailActivity;
import com.telleza.wxjm.ui.adapter.PostActionListener;

class PosterItemClickListener implements PostActionListener {
	final FollowedTopicPostsFragment fragment;

	PosterItemClickListener(FollowedTopicPostsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPostClick(PostDetail post) {
		AttentionManager.getInstance().recommendPoster(post.id + "");
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes getDetails directly, so it must be within that list.
		PostDetail detail = fragment.adapter.getDetails().get(position);
		PosterDetailActivity.start(fragment.activity, detail.id + "",detail.ops);
	}
}
