/*
 * Opens the comment dialog when the comment bar is tapped, sending a logged-out user through
 * LoginActivity first.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;

class CommentBarClickListener implements View.OnClickListener {
	final CommentListActivity activity;
	
	CommentBarClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tourist value of 1 lets logged-out users comment directly; otherwise login is required
		// and LoginResultListener opens the dialog after a successful login.
		if (!LoginManager.getInstance(activity).isLoggedIn() && activity.tourist != 1) {
			LoginActivity.start(activity, new LoginResultListener(this));
		} else {
			activity.showCommentDialog();
		}
	}
}
