/*
 * Routes PostAdapter actions back to PosterListFragment. A post's own action sends a recommend
 * call for its id through AttentionManager. An item click opens PosterDetailActivity for the post
 * at that position, passing the post's id as a string and its ops.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.PosterDetailActivity;
import com.telleza.wxjm.ui.adapter.PostActionListener;

class PosterItemCallback implements PostActionListener {
    final PosterListFragment fragment;

    PosterItemCallback(PosterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostClick(PostDetail detail) {
        AttentionManager.getInstance().recommendPoster(detail.id + "");
    }

    @Override
    public void onItemClick(View view, int position) {
        PostDetail detail = fragment.adapter.getDetails().get(position);
        PosterDetailActivity.start(fragment.activity, detail.id + "", detail.ops);
    }
}
