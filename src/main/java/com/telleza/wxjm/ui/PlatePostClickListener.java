/*
 * Routes taps in PlateActivity's post list. Tapping a post's detail action recommends that post
 * through AttentionManager. Tapping the row opens PosterDetailActivity with the post id and its
 * ops value.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.adapter.ItemClickListener;

class PlatePostClickListener implements ItemClickListener {

    final PlateActivity activity;

    PlatePostClickListener(PlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostDetailClick(PostDetail postDetail) {
        String id = "" + postDetail.id;
        AttentionManager.getInstance().recommendPoster(id);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Row positions must match indexes in adapter.getPosts(), because position is used on that
        // list directly.
        final PostDetail detail = (PostDetail) activity.adapter.getPosts().get(position);
        PosterDetailActivity.start(activity, "" + detail.id, detail.ops);
    }
}
