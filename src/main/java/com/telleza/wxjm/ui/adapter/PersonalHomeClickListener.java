/*
 * Opens the post author's personal page when someone is logged in, and the login screen otherwise.
 * The author's user id is read from posterContent at tap time and passed as a string.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class PersonalHomeClickListener implements View.OnClickListener {

    final PostDetailAdapter item;

    PersonalHomeClickListener(PostDetailAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(item.context).isLoggedIn()) {
            PersonalHomePageActivity.start(item.context, 2, item.posterContent.user.id + "");
        } else {
            LoginActivity.start(item.context);
        }
    }
}
