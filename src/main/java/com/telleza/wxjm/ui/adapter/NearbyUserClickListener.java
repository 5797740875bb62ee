/*
 * Opens a nearby user's personal home page when the row is tapped, or the login screen if no one
 * is logged in.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.NearbyUser;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

/**
 * 界面跳转
 */
class NearbyUserClickListener implements View.OnClickListener {

    final NearbyUserAdapter adapter;
    final NearbyUser user;

    NearbyUserClickListener(NearbyUserAdapter adapter, NearbyUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // 如已登录，则跳转到个人个人主页，否则，跳转到登录页面
        LoginManager loginManager = LoginManager.getInstance(adapter.context);
        // The login check runs at click time, so a login made after the list was drawn takes
        // effect. The user id is passed as a string.
        if (loginManager.isLoggedIn()) {
            // 跳转到个人主页
            PersonalHomePageActivity.start(adapter.context, 2, user.id + "");
        } else {
            LoginActivity.start(adapter.context);
        }
    }

}
