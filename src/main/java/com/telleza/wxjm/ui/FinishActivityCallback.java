package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

/**
 * Login callback of the fans list's follow button: once logged in it closes the login screen.
 */
class FinishActivityCallback implements LoginCallback {
    final FollowClickListener listener;

    FinishActivityCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoggedIn(Context context) {
        ((BaseActivity) context).finish();
    }

    @Override
    public void onDismissed() {
    }
}
