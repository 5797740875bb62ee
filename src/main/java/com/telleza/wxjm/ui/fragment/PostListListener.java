/*
 * Handles row actions in the post list. A post action calls recommendPoster with that post's id,
 * and a row tap opens the detail screen with that post's id and ops.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.PosterDetailActivity;
import com.telleza.wxjm.ui.adapter.PostActionListener;

class PostListListener implements PostActionListener {
    final PostListFragment owner;

    PostListListener(PostListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPostClick(PostDetail detail) {
        AttentionManager.getInstance().recommendPoster(detail.id + "");
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the adapter's details list directly, so it must fall inside that
        // list.
        PostDetail detail = (PostDetail) owner.adapter.getDetails().get(position);
        PosterDetailActivity.start(owner.activity, detail.id + "", detail.ops);
    }

}
