/*
 * Resumes a reply after a login started from a news page's reply link. On login it opens a
 * CommentDialog bound to the activity's news id, the reply target's id (parsed with Long.valueOf)
 * and the target's nickname, then shows it. Dismissing the login does nothing.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.ui.view.CommentDialog;
import com.telleza.wxjm.ui.view.LoginCallback;

final class CommentLoginCallback implements LoginCallback {

	final NewsPageWebViewClient client;
	private final String replyTo;
	private final String nickname;

	/**
	 * @param replyTo
	 *            回复给谁
	 * @param nickname
	 *            被回复者的用户名
	 */
	CommentLoginCallback(NewsPageWebViewClient client, String replyTo, String nickname) {
		this.client = client;
		this.replyTo = replyTo;
		this.nickname = nickname;
	}

	@Override
	public void onLoggedIn(Context data) {
		CommentDialog dialog = CommentDialog.create(client.activity);
		dialog.bindReplyTo(
				Long.valueOf(client.activity.newsId),
				Long.valueOf(replyTo), nickname, 0);
		dialog.show();
	}

	@Override
	public void onDismissed() {
	}
}
