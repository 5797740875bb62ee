/*
 * Updates only the title bar after login. currentUser is filled if it is missing, then the
 * poster's own author gets headerView and anyone else gets the loop icon. Unlike
 * PosterTitleCallback, it opens no reply dialog.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.LoginManager;

class PosterTitleOnlyCallback implements com.telleza.wxjm.ui.view.LoginCallback {

    final PosterDetailActivity activity;

    PosterTitleOnlyCallback(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggedIn(Context context) {
        if (activity.currentUser == null) {
            activity.currentUser = LoginManager.getInstance(activity).getUser();
        }
        if (activity.currentUser.id.equals(String.valueOf(activity.adapter.getPosterContent().user.id))) {
            activity.setTitleRight(activity.headerView);
        } else {
            activity.setTitleRightIcon(R.drawable.ic_loop_black_24dp);
        }
    }

    /**
     * A dismissed login leaves the title bar unchanged.
     */
    @Override
    public void onDismissed() {
        //ignore
    }
}
