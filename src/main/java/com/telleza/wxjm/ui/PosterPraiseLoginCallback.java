/*
 * Runs the follow-up once a user has logged in on a poster detail screen, reading and writing
 * fields of the activity it was built with. It first sets the title bar, then checks the local
 * flag before sending anything.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.manager.LoginManager;

/**
 * After login, sets the title's right view by authorship and sends the praise, unless the poster
 * was already praised on this device.
 */
class PosterPraiseLoginCallback implements com.telleza.wxjm.ui.view.LoginCallback {
    final PosterDetailActivity activity;

    PosterPraiseLoginCallback(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggedIn(Context context) {
        // LoginManager is asked for the user only when none is cached, so a user already set on
        // the activity is reused.
        if (activity.currentUser == null) {
            activity.currentUser = LoginManager.getInstance(activity).getUser();
        }
        // The poster's numeric user id is turned into a String before the comparison, so poster
        // user 42 matches currentUser.id "42".
        if (activity.currentUser.id.equals(String.valueOf(activity.adapter.getPosterContent().user.id))) {
            activity.setTitleRight(activity.headerView);
        } else {
            activity.setTitleRightIcon(R.drawable.more);
        }
        long id = activity.adapter.getPosterContent().id;
        // The flag is read under the recommend key prefix plus the poster id and counts as false
        // if the key was never written.
        if (SettingsStore.getInstance().getBoolean(AppConfig.getRecommendKeyPrefix() + id, false)) {
            activity.showToast(R.string.has_recommend);
        } else {
            AttentionManager.getInstance().recommendPoster("" + id);
        }
    }

    @Override
    public void onDismissed() {
        // ignore
    }
}
