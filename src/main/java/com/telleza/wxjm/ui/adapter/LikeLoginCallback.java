/*
 * Finishes a like started while logged out: after login it sets isLiking and sends the post to
 * likeListener, as a logged-in tap does; closing login does nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

final class LikeLoginCallback implements LoginCallback {
    final PlateLikeClickListener parent;

    LikeLoginCallback(PlateLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoggedIn(Context context) {
        parent.detail.isLiking = true;
        if (parent.adapter.likeListener != null) {
            parent.adapter.likeListener.onPostDetailClick(parent.detail);
        }
    }

    @Override
    public void onDismissed() {

    }
}
