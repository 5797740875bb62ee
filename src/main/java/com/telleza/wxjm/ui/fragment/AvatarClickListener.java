/*
 * Click handler that FollowListAdapter attaches to each row's avatar. It calls
 * PersonalHomePageActivity.start with the adapter's context, 2, and the followed user's id as a
 * string.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.message.MyFollwow;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

/**
 * 点击头像打开{@link PersonalHomePageActivity}
 */
class AvatarClickListener implements View.OnClickListener {

    final FollowListAdapter adapter;
    final MyFollwow follow;

    AvatarClickListener(FollowListAdapter adapter, MyFollwow follow) {
        this.adapter = adapter;
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        PersonalHomePageActivity.start(adapter.context, 2, follow.id + "");
    }

}
