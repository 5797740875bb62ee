/*
 * Opens the personal home page of the tapped user from the filter list, passing 2 and the user's
 * id as a string. When no user is logged in, it opens the login screen instead.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.group.UserLevel;
import com.telleza.wxjm.manager.LoginManager;

class FilterAvatarClickListener implements View.OnClickListener {

    final FilterListAdapter adapter;
    final UserLevel level;

    FilterAvatarClickListener(FilterListAdapter adapter, UserLevel level) {
        this.adapter = adapter;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        LoginManager manager = LoginManager.getInstance(adapter.context);
        if (manager.isLoggedIn()) {
            PersonalHomePageActivity.start(adapter.context, 2, level.id + "");
        } else {
            LoginActivity.start(adapter.context);
        }
    }
}
