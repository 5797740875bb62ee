/*
 * After login, opens a comment dialog that replies to the comment whose id and link Uri were
 * captured when this callback was made.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.net.Uri;

import com.telleza.wxjm.ui.view.CommentDialog;
import com.telleza.wxjm.ui.view.LoginCallback;


class StrategyCommentLoginCallback implements LoginCallback {

    private final StrategyWebViewClient owner;
    private final String commentId;
    private final Uri uri;

    StrategyCommentLoginCallback(StrategyWebViewClient owner, String commentId, Uri uri) {
        this.owner = owner;
        this.commentId = commentId;
        this.uri = uri;
    }

    @Override
    public void onLoggedIn(Context context) {
        CommentDialog dialog = CommentDialog.create(owner.activity);
        // commentId is parsed with Long.valueOf, so a non-numeric id throws NumberFormatException.
        // A missing "username" query parameter is passed as an empty string, and the last argument
        // is 0.
        dialog.bindReplyTo(Long.valueOf(owner.activity.newsCid), Long.valueOf(commentId),
                uri.getQueryParameter("username") != null ? uri.getQueryParameter("username") : "", 0);
        dialog.show();
    }

    @Override
    public void onDismissed() {
        // nothing need to do
    }
}
