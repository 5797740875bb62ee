/*
 * Opens the list of users who liked a post when the like count row is tapped, passing the post id
 * as a string.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.PraiseListActivity;

final class PraiseListClickListener implements View.OnClickListener {
    final PlateDetailAdapter adapter;
    final PostDetail detail;

    PraiseListClickListener(PlateDetailAdapter owner, PostDetail detail) {
        adapter = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(adapter.context, "" + detail.id);
    }
}
