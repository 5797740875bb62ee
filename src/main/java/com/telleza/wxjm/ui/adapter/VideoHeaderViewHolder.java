/*
 * RecyclerView holder for the detail header: the title, the author's avatar, nickname, level and
 * post time, the follow button, and the description text with its container, all found once, at
 * creation.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class VideoHeaderViewHolder extends RecyclerView.ViewHolder {
    final VideoDetailAdapter adapter;

    TextView titleView;
    ImageView avatarView;
    TextView nicknameView;
    TextView levelView;
    TextView timeView;
    TextView followButton;
    TextView descView;
    LinearLayout descContainer;

    public VideoHeaderViewHolder(VideoDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.video_title);
        avatarView = (ImageView) itemView.findViewById(R.id.avatar_image);
        nicknameView = (TextView) itemView.findViewById(R.id.nickname);
        // The view with id tag is the one that shows the user's level.
        levelView = (TextView) itemView.findViewById(R.id.tag);
        timeView = (TextView) itemView.findViewById(R.id.time_text);
        // Kept as a TextView; the adapter restyles it and swaps its click listener each time it
        // binds the follow state.
        followButton = (TextView) itemView.findViewById(R.id.follow_button);
        descView=(TextView)itemView.findViewById(R.id.desc_text);
        descContainer=(LinearLayout)itemView.findViewById(R.id.desc_content);
    }
}
