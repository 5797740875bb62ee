/*
 * Handles a tap on a score row's avatar. A logged-in user goes to PersonalHomePageActivity for the
 * tapped user, which passes 2 and the user's id as a string; otherwise LoginActivity opens.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.ScoreUser;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class ScoreClickListener implements View.OnClickListener {
    final ScoreListAdapter adapter;
    final ScoreUser user;

    ScoreClickListener(ScoreListAdapter adapter, ScoreUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        boolean loggedIn = LoginManager.getInstance(adapter.context).isLoggedIn();
        if (loggedIn) {
            PersonalHomePageActivity.start(adapter.context, 2, user.id + "");
        } else {
            // need login
            LoginActivity.start(adapter.context);
        }
    }
}
