/*
 * Login callback passed by FollowButtonClickListener when a logged-out user taps follow.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.view.LoginCallback;

class FollowLoginCallback implements LoginCallback {
    final FollowButtonClickListener adapter;
    FollowLoginCallback(FollowButtonClickListener adapter) {
        this.adapter = adapter;
    }

    /**
     * The context must be a BaseActivity, since it is cast and finished; any other context throws
     * ClassCastException.
     */
    @Override
    public void onLoggedIn(Context context) {
        ((BaseActivity)context).finish();
    }

    @Override
    public void onDismissed() {

    }
}
