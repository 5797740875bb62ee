/*
 * Callbacks from VideoDetailAdapter rows: a video click and a follow request carrying a user id.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

public interface OnVideoItemActionListener {
    void onItemClick(View view, int position);
    void onFollowClick(String id);
}
