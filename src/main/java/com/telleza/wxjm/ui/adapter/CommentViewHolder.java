/*
 * Caches the child views of one item_comment row, so CommentAdapter looks each one up once per
 * inflated row and reuses them through the view's tag.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class CommentViewHolder {
    final CommentAdapter adapter;
    ImageView avatar;
    TextView nickname;
    TextView time;
    TextView content;

    /**
     * The reply container is shown or hidden as a whole; replyText inside it receives the colored
     * reply preview.
     */
    View replyLayout;
    TextView replyText;

    TextView floorText;

    public CommentViewHolder(CommentAdapter adapter, View convertView) {
        this.adapter = adapter;
        avatar = (ImageView) convertView.findViewById(R.id.item_reply_img);
        nickname = (TextView) convertView.findViewById(R.id.item_reply_nickname);
        time = (TextView) convertView.findViewById(R.id.item_comment_time);
        content = (TextView) convertView.findViewById(R.id.item_comment_content);
        replyLayout = convertView.findViewById(R.id.item_comment_reply_layout);
        replyText = (TextView) convertView.findViewById(R.id.tv_comment_reply_text);
        floorText = (TextView) convertView.findViewById(R.id.item_comment_floor);

    }

}
