/*
 * Holds the views of one follow row. They are looked up once per inflated row, so
 * FollowListAdapter.onBindViewHolder can fill the avatar, name, level, relation text and gender
 * icon and attach click listeners without repeated lookups.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class FollowViewHolder extends RecyclerView.ViewHolder {

    final FollowListAdapter adapter;

    View container;
    ImageView avatar;
    TextView nameText;
    TextView levelText;
    TextView relationText;
    ImageView genderIcon;

    public FollowViewHolder(FollowListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The casts assume that item_follow declares these ids with these view types.
        container = itemView.findViewById(R.id.container);
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        nameText = (TextView) itemView.findViewById(R.id.name_text);
        levelText = (TextView) itemView.findViewById(R.id.level_text);
        relationText = (TextView) itemView.findViewById(R.id.relation_text);
        genderIcon = (ImageView) itemView.findViewById(R.id.gender_icon);
    }

}
