/*
 * Opens the personal page of one praising user, fixed when the row was bound, or the login screen
 * if nobody is logged in.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.PraiseUser;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class PraiseUserItemClickListener implements View.OnClickListener {

    final PraiseUserListAdapter adapter;
    /**
     * Captured on each bind, so a click goes to whichever user the row last showed. The uid is
     * passed as a string.
     */
    final PraiseUser user;

    PraiseUserItemClickListener(PraiseUserListAdapter adapter, PraiseUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            PersonalHomePageActivity.start(adapter.context, 2, user.uid + "");
        } else {
            LoginActivity.start(adapter.context);
        }
    }
}
