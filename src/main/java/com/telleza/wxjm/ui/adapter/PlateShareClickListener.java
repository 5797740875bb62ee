/*
 * Binds one PostDetail to a share button and passes it to the owning PlateDetailAdapter on each
 * tap, keeping no state of its own.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;

final class PlateShareClickListener implements View.OnClickListener {
    final PlateDetailAdapter adapter;
    /**
     * Fixed when the listener is built, so a rebound row needs a new listener for its new post.
     */
    final PostDetail detail;

    PlateShareClickListener(PlateDetailAdapter owner, PostDetail detail) {
        adapter = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(final View view) {
        // Opens the share dialog for this post.
        adapter.showShareDialog(detail);
    }
}
