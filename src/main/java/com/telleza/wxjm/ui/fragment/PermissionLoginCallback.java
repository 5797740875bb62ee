/*
 * Login callback that DiscoverFragment passes after location permission is granted to a logged-out
 * user; both of its callbacks do nothing.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

class PermissionLoginCallback implements LoginCallback {

    final DiscoverFragment fragment;
    PermissionLoginCallback(DiscoverFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoggedIn(Context context) {
    }

    @Override
    public void onDismissed() {

    }
}
