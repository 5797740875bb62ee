/*
 * Click handler that opens CollectUtilActivity for a logged-in user and otherwise starts login
 * with a LoginResultHandler, which opens the same screen once login succeeds.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.CollectUtilActivity;
import com.telleza.wxjm.ui.LoginActivity;

class LoginGatedClickListener implements View.OnClickListener {

    final UtilityAdapter owner;

    LoginGatedClickListener(UtilityAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(owner.context).isLoggedIn()) {
            Intent intent = new Intent(owner.context, CollectUtilActivity.class);
            owner.context.startActivity(intent);
        } else {
            // The handler keeps this listener so it can reach owner.context after login finishes.
            LoginActivity.start(owner.context, new LoginResultHandler(this));
        }
    }
}
