/*
 * Nickname click handler for an expert row that works like the avatar handler. A logged-in user
 * opens the expert's personal home page with 2 and the id as text; otherwise login starts.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.ExpertUser;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class UserNameClickListener implements View.OnClickListener {
    final ExpertUserAdapter adapter;
    final ExpertUser user;

    UserNameClickListener(ExpertUserAdapter adapter, ExpertUser user) {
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
