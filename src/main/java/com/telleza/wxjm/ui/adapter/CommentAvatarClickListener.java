/*
 * Handles taps on a comment's avatar. An author id of 0 does nothing, and a logged-out user is
 * sent to the login screen. Otherwise the personal home page opens in mode 1 with the user's own
 * id, or in mode 2 with the other author's id.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class CommentAvatarClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    CommentAvatarClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // comment.user is read without a null check; CommentAdapter attaches this listener only
        // when user is non-null.
        if (comment.user.id != 0) {
            if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
                final User user = LoginManager.getInstance(adapter.context).getUser();
                // The logged-in id is held as a string and is parsed with Integer.valueOf before
                // it is compared with the author's id.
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
