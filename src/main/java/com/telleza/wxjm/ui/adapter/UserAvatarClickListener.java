/*
 * Avatar click handler for an expert row. A logged-in user opens the expert's personal home page,
 * passing 2 and the user id as text; otherwise the plain login screen opens.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.ExpertUser;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class UserAvatarClickListener implements View.OnClickListener {
    final ExpertUserAdapter adapter;
    final ExpertUser user;

    UserAvatarClickListener(ExpertUserAdapter adapter, ExpertUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            PersonalHomePageActivity.start(adapter.context, 2, user.id + "");
        } else {
            LoginActivity.start(adapter.context);
        }
    }
}
