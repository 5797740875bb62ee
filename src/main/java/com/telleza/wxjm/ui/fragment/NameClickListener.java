/*
 * Click handler for a row's name text. Like the avatar and level listeners, it calls
 * PersonalHomePageActivity.start with the adapter's context, 2, and the followed user's id.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.message.MyFollwow;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class NameClickListener implements View.OnClickListener {

    final FollowListAdapter adapter;
    final MyFollwow follow;

    NameClickListener(FollowListAdapter adapter, MyFollwow follow) {
        this.adapter = adapter;
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        PersonalHomePageActivity.start(adapter.context, 2, follow.id + "");
    }

}
