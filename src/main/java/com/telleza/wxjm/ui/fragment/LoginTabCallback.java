/*
 * Finishes a login-gated tab switch: a successful login moves the discover tab pager to the
 * requested position, while dismissing the login sends the pager back to the first page.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

class LoginTabCallback implements LoginCallback {

    final TabSelectListener parent;
    final int position;

    LoginTabCallback(TabSelectListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onLoggedIn(Context context) {
        parent.fragment.tabViewPager.setCurrentItem(position);
    }

    @Override
    public void onDismissed() {
        parent.fragment.tabViewPager.setCurrentItem(0);
    }
}
