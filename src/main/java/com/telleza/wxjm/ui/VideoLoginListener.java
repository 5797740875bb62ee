/*
 * Follows the video's author when the user is logged in, and otherwise opens LoginActivity.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;

class VideoLoginListener implements View.OnClickListener {

    final VideoPageActivity activity;

    VideoLoginListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    /**
     * userManager is fetched on the first click and kept on the activity, so later clicks reuse
     * it.
     */
    @Override
    public void onClick(View v) {
        if (activity.userManager == null) {
            activity.userManager = LoginManager.getInstance(activity);
        }
        if (activity.userManager.isLoggedIn()) {
            activity.followAuthor();
        } else {
            LoginActivity.start(activity);
        }
    }
}
