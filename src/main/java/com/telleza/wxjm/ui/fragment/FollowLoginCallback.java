/*
 * Login callback used by FollowClickListener. After a successful login it finishes the activity
 * passed in, which must be a BaseActivity because of the cast, and dismissal does nothing.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;

import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.view.LoginCallback;

/**
 * 点击关注Fan之后跳转到登陆对应的类
 *
 */
class FollowLoginCallback implements LoginCallback {

    final FollowClickListener follow;

    FollowLoginCallback(FollowClickListener follow) {
        this.follow = follow;
    }

    @Override
    public void onLoggedIn(Context context) {
        ((BaseActivity) context).finish();
    }

    @Override
    public void onDismissed() {
    }
}
