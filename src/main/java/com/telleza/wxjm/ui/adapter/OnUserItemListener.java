/*
 * Receives UserListAdapter row taps by position and follow taps by user.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.RichesUser;

public interface OnUserItemListener {

    void onItemClick(View view, int position);

    void onFollowClick(RichesUser user);

}
