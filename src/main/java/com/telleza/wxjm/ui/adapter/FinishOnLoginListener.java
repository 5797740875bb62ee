/*
 * Login callback that finishes the calling context, cast to BaseActivity, once login succeeds;
 * dismissing the login screen does nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.view.LoginCallback;

class FinishOnLoginListener implements LoginCallback {
    final FollowClickListener followListener;

    FinishOnLoginListener(FollowClickListener followClickListener) {
        this.followListener = followClickListener;
    }

    @Override
    public void onLoggedIn(Context context) {
        ((BaseActivity) context).finish();
    }

    @Override
    public void onDismissed() {

    }
}
