/*
 * Follow button handler for an expert who is not yet followed. When the adapter has a listener, a
 * logged-in user's click goes to onFollowClick. Otherwise the login screen opens with a callback
 * that finishes the calling activity after login. Without a listener the click does nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.ExpertUser;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

class FollowClickListener implements View.OnClickListener {
    final ExpertUserAdapter adapter;
    final ExpertUser user;

    FollowClickListener(ExpertUserAdapter adapter, ExpertUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            boolean loggedIn = LoginManager.getInstance(adapter.context).isLoggedIn();
            if (loggedIn) {
                adapter.listener.onFollowClick(user);
            } else {
                LoginActivity.start(adapter.context, new FinishOnLoginListener(this));
            }
        }
    }
}
