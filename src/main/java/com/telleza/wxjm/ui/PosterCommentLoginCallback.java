/*
 * Completes a comment reply that was interrupted by the login screen. It uses the comment and
 * content that PosterCommentClickListener saved when it started the login.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.data.model.group.PosterContent;
import com.telleza.wxjm.manager.LoginManager;

class PosterCommentLoginCallback implements com.telleza.wxjm.ui.view.LoginCallback {

    final PosterCommentClickListener outer;
    final Comment comment;
    final PosterContent content;

    PosterCommentLoginCallback(PosterCommentClickListener outer, Comment comment, PosterContent content) {
        this.outer = outer;
        this.comment = comment;
        this.content = content;
    }

    @Override
    public void onLoggedIn(Context context) {
        // The title bar is adjusted only if the user manager reports a login, but the reply is
        // shown in either case.
        if (outer.activity.userManager.isLoggedIn()) {
            if (outer.activity.currentUser == null) {
                outer.activity.currentUser = LoginManager.getInstance(outer.activity).getUser();
            }
            // This follows the same rule as the click listener: the poster's author sees
            // headerView and everyone else sees the loop icon, with ids compared as strings.
            if (outer.activity.currentUser.id.equals(String.valueOf(outer.activity.adapter.getPosterContent().user.id))) {
                outer.activity.setTitleRight(outer.activity.headerView);
            } else {
                outer.activity.setTitleRightIcon(R.drawable.ic_loop_black_24dp);
            }
        }
        outer.activity.showReplyTo(comment, content);
    }

    /**
     * Dismissing the login without signing in drops the pending reply.
     */
    @Override
    public void onDismissed() {
        // ignore
    }
}
