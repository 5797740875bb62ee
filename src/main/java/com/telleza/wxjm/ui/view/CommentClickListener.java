/*
 * Opens the comment list for the detail shown in a PageBottomBar, choosing the target id and the
 * owner id by the detail's concrete type.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.data.model.detail.StoreDetail;
import com.telleza.wxjm.data.model.detail.ZhiboDetail;
import com.telleza.wxjm.data.model.live.DemandDetail;
import com.telleza.wxjm.ui.CommentListActivity;

class CommentClickListener implements View.OnClickListener {

    final PageBottomBar bar;

    CommentClickListener(PageBottomBar pageBottomBar) {
        bar = pageBottomBar;
    }

    @Override
    public void onClick(View v) {
        // Each branch reads the owner id from a different field: create_uid, user.front_uid, uid,
        // or user.id for any other type.
        if (bar.detail instanceof ZhiboDetail) {
            CommentListActivity.start(bar.context, bar.detail.id, bar.commentType, String.valueOf(bar.detail.create_uid), bar.detail.comment_tourist);
        } else if (bar.detail instanceof DemandDetail) {
            // Demand details list comments under their album id from ablum_id rather than
            // detail.id.
            CommentListActivity.start(bar.context, Long.valueOf(((DemandDetail) bar.detail).ablum_id), bar.commentType, String.valueOf(bar.detail.user.front_uid), bar.detail.comment_tourist);
        } else if (bar.detail instanceof StoreDetail) {
            CommentListActivity.start(bar.context, bar.detail.id, bar.commentType, String.valueOf(((StoreDetail) bar.detail).uid), bar.detail.comment_tourist);
        } else {
            // Any other detail type falls back to detail.id and user.id.
            CommentListActivity.start(bar.context, bar.detail.id, bar.commentType, bar.detail.user.id, bar.detail.comment_tourist);
        }
    }
}
