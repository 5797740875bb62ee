/*
 * On click, submits the score if a user is logged in and otherwise opens the login screen.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;

class SpecialScoreClickListener implements View.OnClickListener {
    final SpecialActivity activity;

    SpecialScoreClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The LoginManager is fetched lazily and stored back on the activity, so later clicks
        // reuse it.
        if (activity.sessionManager == null) {
            activity.sessionManager = LoginManager.getInstance(activity);
        }

        if (activity.sessionManager.isLoggedIn()) {
            activity.submitScore();
        } else {
            LoginActivity.start(activity);
        }
    }
}
