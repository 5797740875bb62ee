/*
 * Caches the avatar, name, level and time views of one praise_item row. PraiseUserListAdapter
 * stores it as the row's tag so a recycled convertView skips the id lookups.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class PraiseUserItemHolder {

    final PraiseUserListAdapter adapter;

    ImageView avatar;
    TextView username;
    TextView level;
    TextView createTime;

    public PraiseUserItemHolder(PraiseUserListAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.avatar = (ImageView) itemView.findViewById(R.id.image_avatar);
        this.username = (TextView) itemView.findViewById(R.id.text_name);
        this.level = (TextView) itemView.findViewById(R.id.text_level);
        this.createTime = (TextView) itemView.findViewById(R.id.text_time);
    }
}
