/*
 * Opens the personal home page of the fan given at construction when the user is logged in, and
 * the login screen otherwise. The owning adapter's context starts both screens.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.message.MyFans;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class FansClickListener implements View.OnClickListener {
    final FansAdapter owner;
    final MyFans fans;

    FansClickListener(FansAdapter owner, MyFans fans) {
        this.owner = owner;
        this.fans = fans;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(owner.context).isLoggedIn()) {
            PersonalHomePageActivity.start(owner.context, 2, fans.id
                    + "");
        } else {
            LoginActivity.start(owner.context);
        }
    }
}
