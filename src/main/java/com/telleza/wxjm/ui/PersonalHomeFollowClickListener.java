/*
 * Click listener that chooses follow or unfollow through AttentionManager based on
 * pageUser.follow, passing the user's id as a string.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.AttentionManager;

/**
 * Follow button of the collapsed header: unfollows a followed user, otherwise follows.
 */
class PersonalHomeFollowClickListener implements View.OnClickListener {
    final PersonalHomePageActivity activity;

    PersonalHomeFollowClickListener(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pageUser must be non-null here; this listener does not change follow itself, so the next
        // click reads whatever value the page holds at that time.
        if (activity.pageUser.follow) {
            AttentionManager.getInstance().cancelAttention(String.valueOf(activity.pageUser.id));
        } else {
            AttentionManager.getInstance().attentionUser(String.valueOf(activity.pageUser.id));
        }
    }
}
