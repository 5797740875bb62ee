/*
 * Item callbacks for the hot-poster list: a post click passes the post id as a string to
 * AttentionManager.recommendPoster, and an item click shows a toast built from the clicked
 * position.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.adapter.PostActionListener;

class HotPosterItemListener implements PostActionListener {
	final HotPosterActivity activity;

	HotPosterItemListener(HotPosterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPostClick(PostDetail detail) {
		AttentionManager.getInstance().recommendPoster("" + detail.id);
	}

	@Override
	public void onItemClick(View itemView, int position) {
		activity.showToast("dianji" + position);
	}
}
