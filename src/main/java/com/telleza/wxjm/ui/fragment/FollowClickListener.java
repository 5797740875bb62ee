/*
 * Follows a fan when clicked. A logged-in user triggers AttentionManager.attentionUser with the
 * fan's id as a string. Otherwise LoginActivity is started with a FollowLoginCallback that holds
 * this listener, and login state is checked again on every click.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.message.MyFans;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

/**
 * 关注Fan的类
 *
 */
class FollowClickListener implements View.OnClickListener {

    final FansAdapter adapter;
    final MyFans fans;

    FollowClickListener(FansAdapter adapter, MyFans fans) {
        this.adapter = adapter;
        this.fans = fans;
    }

    @Override
    public void onClick(View v) {
        boolean loggedIn = LoginManager.getInstance(adapter.context).isLoggedIn();
        if (loggedIn) {
            AttentionManager.getInstance().attentionUser(fans.id + "");
        } else {
            LoginActivity.start(adapter.context, new FollowLoginCallback(this));
        }
    }
}
