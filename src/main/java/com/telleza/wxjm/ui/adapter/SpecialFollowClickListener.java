/*
 * Handles a tap on the header's unfollowed button. When a listener is set and the user is logged
 * in, it asks itemListener to follow detail.user.id; otherwise it opens the login screen with a
 * LoginFinishListener, which closes that screen after login succeeds.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

class SpecialFollowClickListener implements View.OnClickListener{

    final SpecialDetailAdapter adapter;

    SpecialFollowClickListener(SpecialDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Without an itemListener the tap does nothing at all, not even the login prompt.
        if (adapter.itemListener != null) {
            if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
                adapter.itemListener.onFollow(adapter.detail.user.id);
            } else {
                LoginActivity.start(adapter.context,new LoginFinishListener(this) );
            }
        }
    }
}
