/*
 * Toggles following the user whose home page is shown. The current pageUser.follow flag picks
 * between cancelling and adding attention, and both calls are keyed by the user id as a string.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.AttentionManager;

class PersonalHomeExpandedFollowClickListener implements View.OnClickListener {

    final PersonalHomePageActivity activity;

    PersonalHomeExpandedFollowClickListener(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is only read here; this listener never flips it after making the call.
        if (activity.pageUser.follow) {
            // 取消关注
            AttentionManager.getInstance().cancelAttention(String.valueOf(activity.pageUser.id));
        } else {
            // 关注用户
            AttentionManager.getInstance().attentionUser(String.valueOf(activity.pageUser.id));
        }
    }
}
