/*
 * Click handler that runs awardCard only for a logged-in user and otherwise opens LoginActivity.
 * The LoginManager is fetched once and cached in the activity's shareHelper field.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;

class ImagePageFavoriteListener implements View.OnClickListener {
	final ImagePageActivity activity;

	ImagePageFavoriteListener(ImagePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.shareHelper == null) {
			activity.shareHelper = LoginManager.getInstance(activity);
		}
		if (activity.shareHelper.isLoggedIn()) {
			activity.awardCard();
		} else {
			LoginActivity.start(activity);
		}
	}
}
