/*
 * Caches the views of the special detail header row. SpecialDetailAdapter fills them on every bind
 * and swaps the follow button's click listener and style to match detail.is_follow.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class SpecialHeaderHolder extends RecyclerView.ViewHolder{

    final SpecialDetailAdapter adapter;

    /**
     * userImage shows the author's avatar, with a placeholder drawable while it loads.
     */
    ImageView avatarImage;
    ImageView userImage;
    TextView nickname;
    TextView level;
    TextView createTime;
    /**
     * A TextView used as the follow button; its click listener is set during bind, not here.
     */
    TextView followButton;
    TextView descText;
    /**
     * Wraps descText so that the whole description block can be hidden when the detail has no
     * description.
     */
    LinearLayout descContainer;

    public SpecialHeaderHolder(SpecialDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatarImage = (ImageView) itemView.findViewById(R.id.special_avatar_image);
        userImage = (ImageView) itemView.findViewById(R.id.user_image);
        nickname = (TextView) itemView.findViewById(R.id.user_nickname);
        level = (TextView) itemView.findViewById(R.id.user_level);
        createTime = (TextView) itemView.findViewById(R.id.special_detail_created_time_text_view);
        followButton = (TextView) itemView.findViewById(R.id.user_follow_button);
        descText = (TextView) itemView.findViewById(R.id.special_detail_desc_text_view);
        descContainer = (LinearLayout) itemView.findViewById(R.id.special_desc_container);
    }

}
