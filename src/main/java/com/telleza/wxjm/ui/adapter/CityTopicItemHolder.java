/*
 * Caches the card layout, image, title and stats views of one city topic row; CityTopicAdapter
 * keeps it in the view tag and reads the layout's params to capture and reset margins.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class CityTopicItemHolder {
    RelativeLayout layout;
    ImageView image;
    TextView title;
    TextView stats;
    final CityTopicAdapter owner;

    public CityTopicItemHolder(CityTopicAdapter owner,View view) {
        this.owner=owner;
        layout = (RelativeLayout) view.findViewById(R.id.layout);
        image = (ImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.city_topic_title);
        stats = (TextView) view.findViewById(R.id.stats);
    }
}
