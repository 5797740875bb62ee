/*
 * Login callback created by UserFollowClickListener: after a successful login it finishes the
 * context it is given, which must be a BaseActivity or the cast fails. Dismissing login does
 * nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.view.LoginCallback;

class LoginResultListener implements LoginCallback {
    final UserFollowClickListener parent;

    LoginResultListener(UserFollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoggedIn(Context context) {
        ((BaseActivity) context).finish();
    }

    @Override
    public void onDismissed() {

    }
}
