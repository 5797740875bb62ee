/*
 * Handles the reply action on a comment in PosterDetailActivity. A logged-in user gets the title
 * bar updated and the reply shown at once. Otherwise LoginActivity opens with a
 * PosterCommentLoginCallback, which carries the comment and content so the same steps can finish
 * after login.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.data.model.group.PosterContent;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.adapter.CommentActionListener;

class PosterCommentClickListener implements CommentActionListener {

    final PosterDetailActivity activity;

    PosterCommentClickListener(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showReplyTo(Comment commentDetail, PosterContent contentDetail) {
        // A null comment makes the tap do nothing.
        if (commentDetail != null) {
            if (activity.userManager.isLoggedIn()) {
                // currentUser is fetched from LoginManager only when it is still null, and is then
                // reused.
                if (activity.currentUser == null) {
                    activity.currentUser = LoginManager.getInstance(activity).getUser();
                }
                // The ids are compared as strings, with the poster's user id converted by
                // String.valueOf. The poster's own author gets headerView on the right of the
                // title; anyone else gets the loop icon.
                if (activity.currentUser.id.equals(String.valueOf(activity.adapter.getPosterContent().user.id))) {
                    activity.setTitleRight(activity.headerView);
                } else {
                    activity.setTitleRightIcon(R.drawable.ic_loop_black_24dp);
                }
                activity.showReplyTo(commentDetail, contentDetail);
            } else {
                LoginActivity.start(activity, new PosterCommentLoginCallback(PosterCommentClickListener.this, commentDetail, contentDetail));
            }
        }
    }
}
