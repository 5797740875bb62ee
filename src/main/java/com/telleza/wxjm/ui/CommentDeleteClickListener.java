/*
 * Login callback that, after a successful login, opens the reply dialog for the comment it was
 * created with, while dismissing the login screen does nothing.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.ui.view.LoginCallback;

class CommentDeleteClickListener implements LoginCallback {
	final CommentListActivity activity;
	final Comment comment;
	
	CommentDeleteClickListener(CommentListActivity activity, Comment comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public void onDismissed() {}

	@Override
	public void onLoggedIn(Context context) {
		activity.showReplyDialog(comment);
	}
}
