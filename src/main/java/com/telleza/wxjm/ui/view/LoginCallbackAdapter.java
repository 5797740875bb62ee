/*
 * Completes a favorite toggle held back until the user logged in; dismissing the login leaves the
 * favorite unchanged.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;

class LoginCallbackAdapter implements LoginCallback {

    final LoginRequiredClickListener owner;

    LoginCallbackAdapter(LoginRequiredClickListener loginRequiredClickListener) {
        owner = loginRequiredClickListener;
    }

    @Override
    public void onLoggedIn(Context context) {
        owner.bar.toggleFavorite();
    }

    @Override
    public void onDismissed() {
    }
}
