/*
 * Holds the views of one user row, looked up once when the row is created, together with its
 * UserListAdapter. bindUserItem fills these views on every bind.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class UserViewHolder extends RecyclerView.ViewHolder {
    ImageView avatar;
    TextView nameView;
    TextView levelView;
    TextView followButton;
    TextView scoreView;
    TextView costView;
    ImageView genderIcon;
    final UserListAdapter adapter;

    public UserViewHolder(UserListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        avatar = (ImageView) itemView.findViewById(R.id.iconView);
        nameView = (TextView) itemView.findViewById(R.id.nameView);
        levelView = (TextView) itemView.findViewById(R.id.levelView);
        followButton = (TextView) itemView.findViewById(R.id.followButton);
        scoreView = (TextView) itemView.findViewById(R.id.scoreView);
        costView = (TextView) itemView.findViewById(R.id.costView);
        genderIcon = (ImageView) itemView.findViewById(R.id.genderIcon);
        // Attached once per holder; the position is resolved at click time, so a recycled holder
        // reports the row it currently shows.
        itemView.setOnClickListener(new UserItemClickListener(this, adapter));
    }
}
