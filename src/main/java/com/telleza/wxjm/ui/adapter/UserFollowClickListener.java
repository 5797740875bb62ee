/*
 * Handles a tap on a user's follow button when the adapter has a listener. A logged-out user is
 * sent to LoginActivity with a LoginResultListener, and a logged-in user's tap goes to
 * onFollowClick. Without a listener the tap does nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.RichesUser;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

class UserFollowClickListener implements View.OnClickListener {
    final UserListAdapter adapter;
    final RichesUser user;

    UserFollowClickListener(UserListAdapter adapter, RichesUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            boolean loggedIn = LoginManager.getInstance(adapter.context).isLoggedIn();
            if (!loggedIn) {
                LoginActivity.start(adapter.context, new LoginResultListener(this));
            } else {
                adapter.listener.onFollowClick(user);
            }
        }
    }
}
