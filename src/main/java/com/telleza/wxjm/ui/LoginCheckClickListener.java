/*
 * Makes an action depend on being logged in. LoginManager is fetched lazily into
 * activity.shareHelper. A logged-in user goes straight to awardCard, while anyone else is sent to
 * LoginActivity and has to tap again after logging in.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;

/**
 * @category 登录检测
 */

class LoginCheckClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;

    LoginCheckClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.shareHelper == null) {
            owner.activity.shareHelper = LoginManager.getInstance(owner.activity);
        }
        if (owner.activity.shareHelper.isLoggedIn()) {
            //已经登录
            owner.activity.awardCard();
        } else {
            LoginActivity.start(owner.activity);
        }
    }
}
