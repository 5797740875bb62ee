/*
 * Local broadcast receiver for ChannelListFragment. A login or logout triggers loadData, but only
 * while isLoaded() is false, so a list that has already loaded is not fetched again.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {

    final ChannelListFragment fragment;

    LoginStateReceiver(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("com.fuling.news.LoginManager.LOGIN".equals(action) || "com.fuling.news.LoginManager.LOGOUT".equals(action)) {
            if (!fragment.isLoaded()) {
                fragment.loadData();
            }
        }
    }
}
