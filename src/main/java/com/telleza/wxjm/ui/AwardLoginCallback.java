/*
 * Reopens the tip flow after a login started from a news page: it reuses or creates the activity's
 * AwardDialog, binds it to the current news item and its author, then shows it. Dismissing the
 * login does nothing.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.ui.view.AwardDialog;
import com.telleza.wxjm.ui.view.LoginCallback;

final class AwardLoginCallback implements LoginCallback {

	final NewsPageWebViewClient client;

	AwardLoginCallback(NewsPageWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onLoggedIn(Context data) {
		// The dialog is kept on the activity and shared with the client's own score handling, so
		// it is created only once.
		if (client.activity.awardDialog == null) {
			client.activity.awardDialog = AwardDialog
					.create(client.activity);
		}
		client.activity.awardDialog.bind((int) client.activity.news.id,
				Integer.parseInt(client.activity.news.user.id),
				client.activity.news.user.nickname,
				client.activity.news.user.image, 8);
		client.activity.awardDialog.show();
	}

	@Override
	public void onDismissed() {
	}
}
