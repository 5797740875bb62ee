/*
 * Login callback whose two handlers both do nothing, so passing it to a login flow means neither a
 * completed login nor a dismissal triggers further work.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

class EmptyLoginCallback implements LoginCallback {

    final DiscoverFragment fragment;

    EmptyLoginCallback(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoggedIn(Context context) {

    }

    @Override
    public void onDismissed() {

    }
}
