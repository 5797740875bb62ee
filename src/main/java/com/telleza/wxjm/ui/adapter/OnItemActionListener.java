package com.telleza.wxjm.ui.adapter;

import android.view.View;

/**
 * Callbacks from SpecialDetailAdapter: a news row click with its news index, and a follow request
 * carrying the author's user id.
 */
public interface OnItemActionListener {

    void onItemClick(View view, int position);
    void onFollow(String admin);
}
