/*
 * Runs after a login started from the poster's title action. It fills currentUser if it is still
 * null, shows headerView for the poster's own author or the loop icon for anyone else, then opens
 * the reply dialog.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.LoginManager;

class PosterTitleCallback implements com.telleza.wxjm.ui.view.LoginCallback {

    final PosterDetailActivity activity;

    PosterTitleCallback(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggedIn(Context context) {
        if (activity.currentUser == null) {
            activity.currentUser = LoginManager.getInstance(activity).getUser();
        }
        // The ids are compared as strings, with the poster's user id converted by String.valueOf.
        if (activity.currentUser.id.equals(String.valueOf(activity.adapter.getPosterContent().user.id))) {
            activity.setTitleRight(activity.headerView);
        } else {
            activity.setTitleRightIcon(R.drawable.ic_loop_black_24dp);
        }
        activity.showReplyDialog();
    }

    @Override
    public void onDismissed() {
        // ignore
    }
}
