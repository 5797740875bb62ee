/*
 * Login callback for the comment bar: once the user has logged in it opens the activity's comment
 * dialog, and dismissal is ignored.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

class LoginResultListener implements LoginCallback {
	final CommentBarClickListener parent;
	
	LoginResultListener(CommentBarClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDismissed() {}

	@Override
	public void onLoggedIn(Context context) {
		parent.activity.showCommentDialog();
	}
}
