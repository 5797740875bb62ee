/*
 * Handles a tap on a post's comment control. Posts whose ops flag is false only get a toast. A
 * logged-in user gets the adapter's shared reply dialog at once; anyone else goes to the login
 * screen, with a callback that opens the same dialog after login.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

/** 评论点击响应器 **/
class CommentClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostDetail detail;

    CommentClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (!detail.ops) {
            Toast.makeText(adapter.context, "您的帖子还未通过审核，不能评论", Toast.LENGTH_SHORT).show();
            return;
        }

        // Login state is read at tap time, not when the card was bound.
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            adapter.showReplyDialog(detail);
        } else {
            LoginActivity.start(adapter.context, new LoginCommentCallback(this));
        }
    }
}
