/*
 * Routes post actions from the topic detail list. A post click sends the post id as text to
 * AttentionManager's recommendPoster. An item click opens PosterDetailActivity for the post at
 * that adapter position, passing its id and ops.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.adapter.PostActionListener;

class TopicPostListener implements PostActionListener {

    private final TopicDetailActivity activity;

    TopicPostListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostClick(PostDetail post) {
        AttentionManager.getInstance().recommendPoster("" + post.id);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items from getDetails are cast to PostDetail, and position must index that list.
        PostDetail postDetail = (PostDetail) activity.adapter.getDetails().get(position);
        PosterDetailActivity.start(activity, "" + postDetail.id, postDetail.ops);
    }
}
