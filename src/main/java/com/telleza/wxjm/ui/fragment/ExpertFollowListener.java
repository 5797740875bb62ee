/*
 * Handles follow taps in the expert list. A logged-out user is sent to login, a user tapping their
 * own entry gets a toast, and any other user is followed through AttentionManager.
 */
package com.telleza.wxjm.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.data.model.group.ExpertUser;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.adapter.OnExpertItemListener;

class ExpertFollowListener implements OnExpertItemListener {
    final ExpertListFragment fragment;
    ExpertFollowListener(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(ExpertUser user) {
        if (!LoginManager.getInstance(fragment.activity).isLoggedIn()) {
            LoginActivity.start(fragment.activity, new LoginSuccessCallback(this));
            return;
        } else {
            // user.id is turned into a string before the comparison; with no stored id the
            // self-follow check is skipped.
            if (!TextUtils.isEmpty(fragment.currentUserId) && fragment.currentUserId.equals(""+user.id)) {
                fragment.showToast("自己不能关注自己");
                return;
            }
        }
        AttentionManager.getInstance().attentionUser(""+user.id);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
