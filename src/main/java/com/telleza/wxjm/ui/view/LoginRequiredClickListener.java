/*
 * Toggles the bottom bar's favorite state on click. A signed-out user is first sent to the login
 * screen, and its success callback performs the toggle.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

class LoginRequiredClickListener implements View.OnClickListener {

    final PageBottomBar bar;

    LoginRequiredClickListener(PageBottomBar pageBottomBar) {
        bar = pageBottomBar;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(bar.context).isLoggedIn()) {
            bar.toggleFavorite();
        } else {
            LoginActivity.start(bar.context, new LoginCallbackAdapter(this));
        }
    }
}
