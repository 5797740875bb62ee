/*
 * Sends an unfollow request for the post author's id as text. PostDetailAdapter attaches it only
 * while posterContent.follow is true, and it makes no login check.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.manager.AttentionManager;

class PostDetailUnfollowClickListener implements View.OnClickListener {
    final PostDetailAdapter adapter;
    PostDetailUnfollowClickListener(PostDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AttentionManager.getInstance().cancelAttention(String.valueOf(adapter.posterContent.user.id));
    }
}
