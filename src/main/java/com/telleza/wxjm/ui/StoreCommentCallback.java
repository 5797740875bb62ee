/*
 * Login callback that holds a comment so the store detail activity can open its comment dialog
 * once the user has logged in. Dismissing the login does nothing.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.ui.view.LoginCallback;

class StoreCommentCallback implements LoginCallback
{
    final Comment comment;
    final StoreDetailActivity activity;

    StoreCommentCallback(StoreDetailActivity storedetailactivity, Comment comment1)
    {
        activity = storedetailactivity;
        comment = comment1;
    }

    @Override
    public void onDismissed()
    {
    }

    @Override
    public void onLoggedIn(Context context2)
    {
        // The context argument is ignored, and the dialog is shown on the stored activity.
        activity.showCommentDialog(comment);
    }
}
