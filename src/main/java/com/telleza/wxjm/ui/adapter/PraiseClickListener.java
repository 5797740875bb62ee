/*
 * On a click, opens the post's reply dialog through the adapter when a user is logged in;
 * otherwise starts the login screen with a callback that opens the same dialog after login.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

final class PraiseClickListener implements View.OnClickListener {
    final PlateDetailAdapter adapter;
    final PostDetail detail;

    PraiseClickListener(PlateDetailAdapter owner, PostDetail detail) {
        adapter = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            adapter.showReplyDialog(detail);
        } else {
            LoginActivity.start(adapter.context, new PraiseLoginCallback(this));
        }
    }
}
