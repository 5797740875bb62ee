/*
 * Continues a comment tap that needed login. Once logged in, it opens the reply dialog for the
 * same post through the listener that launched login; dismissing login does nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

class LoginCommentCallback implements LoginCallback {

    final CommentClickListener parent;

    LoginCommentCallback(CommentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onLoggedIn(Context context) {
        parent.adapter.showReplyDialog(parent.detail);
    }
}
