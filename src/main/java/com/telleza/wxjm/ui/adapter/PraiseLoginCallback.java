/*
 * Login callback that opens the reply dialog for the stored post once login succeeds; closing
 * login without signing in does nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;

import com.telleza.wxjm.ui.view.LoginCallback;

final class PraiseLoginCallback implements LoginCallback {
    final PraiseClickListener parent;

    PraiseLoginCallback(PraiseClickListener owner) {
        this.parent = owner;
    }

    @Override
    public void onLoggedIn(Context context) {
        parent.adapter.showReplyDialog(parent.detail);
    }

    @Override
    public void onDismissed() {
    }
}
