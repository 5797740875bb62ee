/*
 * Callbacks for a tapped expert row, given by adapter position, and for a follow request.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.ExpertUser;

public interface OnExpertItemListener {

    void onItemClick(View view, int pos);
    void onFollowClick(ExpertUser user);
}
