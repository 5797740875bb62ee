/*
 * Click handler for the follow button while the detail is not yet followed. It does nothing when
 * no item listener is set. A logged-in user's click passes the detail author's id to
 * onFollowClick, and a logged-out user is sent to login instead.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

class VideoFollowClickListener implements View.OnClickListener {

    final VideoDetailAdapter adapter;

    VideoFollowClickListener(VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
                // Reads adapter.detail.user at click time, so it follows whatever detail is set
                // then.
                adapter.listener.onFollowClick(adapter.detail.user.id);
            } else {
                LoginActivity.start(adapter.context, new LoginFinishCallback(this));
            }
        }
    }
}
