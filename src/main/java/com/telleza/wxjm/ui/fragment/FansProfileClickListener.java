/*
 * Handles a click on a fan row. Logged-in users are sent to PersonalHomePageActivity with 2 and
 * the fan's id as a string, and anyone else is sent to LoginActivity. The context is read from the
 * owning FansAdapter at click time.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.message.MyFans;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

/**
 * Fans显示界面点击Item对应的监听类
 *
 */
class FansProfileClickListener implements View.OnClickListener {

    final FansAdapter adapter;
    final MyFans fans;

    FansProfileClickListener(FansAdapter adapter, MyFans fans) {
        this.adapter = adapter;
        this.fans = fans;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            PersonalHomePageActivity.start(adapter.context, 2, fans.id + "");
        } else {
            LoginActivity.start(adapter.context);
        }
    }
}
