/*
 * Login callback used by the follow button of VideoDetailAdapter; a successful login closes the
 * activity it is given.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.view.LoginCallback;

class LoginFinishCallback implements LoginCallback {

    final VideoFollowClickListener listener;

    LoginFinishCallback(VideoFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * The context given here must be a BaseActivity, or the cast throws.
     */
    @Override
    public void onLoggedIn(Context context) {
        ((BaseActivity) context).finish();
    }

    @Override
    public void onDismissed() {
    }
}
