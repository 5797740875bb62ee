/*
 * Opens the personal home page of a comment's author when the avatar is tapped, and sends
 * logged-out users to the login screen instead; an author id of 0 makes the tap do nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class CommentUserClickListener implements View.OnClickListener {
    final Comment comment;
    final PostDetailAdapter adapter;
    CommentUserClickListener(PostDetailAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (comment.user.id != 0) {
            if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
                User user = LoginManager.getInstance(adapter.context).getUser();
                // user.id is a String parsed with Integer.valueOf, which throws
                // NumberFormatException if it is not numeric; start gets 1 and the viewer's own id
                // when the commenter is the viewer, and 2 with the commenter's id otherwise.
                if (comment.user.id == Integer.valueOf(user.id)) {
                    PersonalHomePageActivity.start(adapter.context, 1, user.id);
                } else {
                    PersonalHomePageActivity.start(adapter.context, 2, String.valueOf(comment.user.id));
                }
            } else {
                LoginActivity.start(adapter.context);
            }
        }
    }
}
