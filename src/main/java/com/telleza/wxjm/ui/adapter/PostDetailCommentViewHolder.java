/*
 * Caches the views of one comment row: avatar, name, time, content, like and reply counts, floor
 * and reply text. It attaches one click listener to the whole row at creation. That listener later
 * maps the row's adapter position back to a comment.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class PostDetailCommentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared detail adapter; the click listener reaches posterContent and the reply listener
     * through this field.
     */
    final PostDetailAdapter adapter;

    ImageView avatar;

    TextView nameText;
    TextView timeText;
    TextView contentText;

    View replyLayout;
    TextView replyCount;
    TextView likeCount;
    TextView floorText;
    TextView replyText;

    public PostDetailCommentViewHolder(PostDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.avatar = (ImageView) itemView.findViewById(R.id.image_comment_avatar);
        this.nameText = (TextView) itemView.findViewById(R.id.text_name);
        this.timeText = (TextView) itemView.findViewById(R.id.text_time);
        this.contentText = (TextView) itemView.findViewById(R.id.text_comment_content);
        this.replyLayout = itemView.findViewById(R.id.id_bottom_layout);
        this.likeCount = (TextView) itemView.findViewById(R.id.text_comment_count_like);
        this.replyCount = (TextView) itemView.findViewById(R.id.text_comment_count);
        this.floorText = (TextView) itemView.findViewById(R.id.item_comment_floor);
        this.replyText = (TextView) itemView.findViewById(R.id.tv_comment_reply_text);
        // Attached once here rather than on each bind. The listener therefore has to read the
        // current position on each tap instead of capturing a comment.
        itemView.setOnClickListener(new PostDetailCommentClickListener(this, adapter));
    }
}
