/*
 * Follow-button handler for the post detail row: a logged-in user's tap sends a follow request for
 * the post author's id as text, while a logged-out tap opens the login screen with a
 * FollowLoginCallback.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

class FollowButtonClickListener implements View.OnClickListener {
    final PostDetailAdapter adapter;
    FollowButtonClickListener(PostDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            AttentionManager.getInstance().attentionUser(String.valueOf(adapter.posterContent.user.id));
        } else {
            LoginActivity.start(adapter.context, new FollowLoginCallback(this));
        }
    }
}
