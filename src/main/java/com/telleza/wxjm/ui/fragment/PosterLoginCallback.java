/*
 * Login callback for the poster list: after a successful login it resets the fragment to page 1
 * and reloads with refresh, while dismissing the login screen changes nothing.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

class PosterLoginCallback implements LoginCallback {
    final PosterListFragment fragment;

    PosterLoginCallback(PosterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoggedIn(Context context) {
        fragment.page = 1;
        fragment.loadPosters(true);
    }

    @Override
    public void onDismissed() {
        // do nothing
    }
}
