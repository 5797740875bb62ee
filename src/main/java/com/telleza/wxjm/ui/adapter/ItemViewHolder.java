/*
 * Plain holder object for one ChannelGridAdapter cell. It caches the title and icon views so a
 * reused cell skips repeated findViewById lookups.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class ItemViewHolder {

    final ChannelGridAdapter adapter;
    TextView title;
    ImageView icon;

    ItemViewHolder(ChannelGridAdapter adapter, View view) {
        this.adapter = adapter;
        title = (TextView) view.findViewById(R.id.text_item_title);
        icon = (ImageView) view.findViewById(R.id.image_icon);
    }
}
