/*
 * Favorite click handler for NewsPageActivity. It fetches the LoginManager into the activity's
 * field on first use so later clicks reuse it. It then calls requestReward for a logged-in user
 * and opens LoginActivity otherwise.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;

/**
 * 收藏按钮点击监听：未登录时打开登录页。
 */
class NewsFavoriteClickListener implements View.OnClickListener {
    final NewsPageActivity owner;

    NewsFavoriteClickListener(NewsPageActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View v) {
        if (owner.loginManager == null) {
            owner.loginManager = LoginManager.getInstance(owner);
        }
        if (owner.loginManager.isLoggedIn()) {
            owner.requestReward();
        } else {
            LoginActivity.start(owner);
        }
    }
}
