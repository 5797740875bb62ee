package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

class LikeClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    final PostDetail detail;

    LikeClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: an unapproved post is refused, a like already pending ignores the
        // tap, and an already liked post only shows a toast.
        if (!detail.ops) {
            Toast.makeText(adapter.context, "您的帖子还未通过审核，不能点赞", Toast.LENGTH_SHORT).show();
            return;
        }

        if (detail.isLiking) {
            return;
        }

        if (detail.is_like) {
            Toast.makeText(adapter.context, R.string.post_already_liked,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Set once the like is sent (here or after login), so repeated taps are ignored until
            // markLiked clears it. With no listener, no like request is made.
            if (LoginManager.getInstance(adapter.context).isLoggedIn()) { // 已登录就直接点赞
                detail.isLiking = true;
                if (adapter.listener != null) {
                    adapter.listener.onPostClick(detail);
                }
            } else { // 跳登录页面登录
                LoginActivity.start(adapter.context, new PopupCallback(this));
            }
        }
    }
}
