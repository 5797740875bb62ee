/*
 * After a login started by a follow tap, stores the new user's id in the expert list fragment so
 * the self-follow check can work; the follow itself is not repeated.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.view.LoginCallback;

class LoginSuccessCallback implements LoginCallback {
    final ExpertFollowListener followListener;
    LoginSuccessCallback(ExpertFollowListener listener) {
        followListener = listener;
    }

    @Override
    public void onLoggedIn(Context context) {
        followListener.fragment.currentUserId = LoginManager.getInstance(followListener.fragment.getActivity()).getLoginInfo().user.id;
    }

    @Override
    public void onDismissed() {

    }
}
