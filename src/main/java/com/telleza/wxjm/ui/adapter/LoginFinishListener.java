/*
 * A login callback that finishes the activity passed in as its context once login succeeds;
 * dismissing the login does nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.view.LoginCallback;

class LoginFinishListener implements LoginCallback {

    final SpecialFollowClickListener parent;

    LoginFinishListener(SpecialFollowClickListener parent) {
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
