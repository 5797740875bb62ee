/*
 * Handles taps in the riches list: the follow button toggles following of the tapped user, and a
 * row tap opens that user's home page. Both paths ask for login first when nobody is logged in.
 */
package com.telleza.wxjm.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.data.model.group.RichesUser;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;
import com.telleza.wxjm.ui.adapter.OnUserItemListener;

class RichesItemListener implements OnUserItemListener {

    final RichesListFragment fragment;

    RichesItemListener(RichesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(RichesUser user) {
        if (LoginManager.getInstance(fragment.activity).isLoggedIn()) {
            // If userId is empty, the self-follow check is skipped.
            if (!TextUtils.isEmpty(fragment.userId)
                    && fragment.userId.equals("" + user.id)) {
                fragment.showToast("自己不能关注自己");
                return;
            }
        } else {
            // The follow is not carried out after login, because the callback only records the
            // user id, so the user must tap again.
            LoginActivity.start(fragment.activity, new LoginFollowCallback(this));
            return;
        }
        // The current follow flag chooses the call: followed users are unfollowed, and the others
        // are followed.
        if (user.follow) {
            AttentionManager.getInstance().cancelAttention(user.id + "");
        } else {
            AttentionManager.getInstance().attentionUser(user.id + "");
        }
    }

    @Override
    public void onItemClick(View parent, int position) {
        RichesUser user = fragment.adapter.getUsers().get(position);
        if (LoginManager.getInstance(fragment.activity).isLoggedIn()) {
            PersonalHomePageActivity.start(fragment.activity, 2, user.id + "");
        } else {
            // A row tap while logged out opens login without a callback.
            LoginActivity.start(fragment.activity);
        }
    }
}
