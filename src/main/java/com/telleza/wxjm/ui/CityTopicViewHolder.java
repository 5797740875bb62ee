/*
 * Caches the four child views of a city topic row, looked up by id once when the row is inflated,
 * so CityTopicAdapter can rebind them without searching the view tree again.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class CityTopicViewHolder {

    private final CityTopicAdapter adapter;

    ImageView cover;
    TextView title;
    TextView joinCount;
    TextView actionButton;

    public CityTopicViewHolder(CityTopicAdapter adapter, View view) {
        this.adapter = adapter;
        cover = (ImageView) view.findViewById(R.id.iv_cover);
        title = (TextView) view.findViewById(R.id.tv_title);
        joinCount = (TextView) view.findViewById(R.id.tv_join_count);
        actionButton = (TextView) view.findViewById(R.id.bt_action);
    }
}
