/*
 * After a login prompt succeeds, marks the pending post as being liked and passes it to the
 * adapter's listener, if one is set. Dismissing the prompt does nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

class PopupCallback implements LoginCallback {
    final LikeClickListener owner;

    PopupCallback(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoggedIn(Context context) {
        this.owner.detail.isLiking = true;
        if (this.owner.adapter.listener != null) {
            this.owner.adapter.listener.onPostClick(this.owner.detail);
        }
    }

    @Override
    public void onDismissed() {
    }
}
