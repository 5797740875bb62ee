/*
 * After a login started from a follow tap, stores the logged-in user's id in the riches list
 * fragment so later follow taps can detect self-follows; dismissal does nothing.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.view.LoginCallback;

class LoginFollowCallback implements LoginCallback {
    final RichesItemListener listener;

    LoginFollowCallback(RichesItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoggedIn(Context context) {
        listener.fragment.userId =
                LoginManager.getInstance(listener.fragment.getActivity()).getLoginInfo().user.id;
    }

    @Override
    public void onDismissed() {

    }
}
