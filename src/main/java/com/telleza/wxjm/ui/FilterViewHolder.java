/*
 * Caches the four child views of one filter list row. They are looked up once by id when the row
 * is inflated, so getItemView can rebind a recycled row without repeated findViewById calls.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class FilterViewHolder {

    final FilterListAdapter adapter;
    ImageView avatar;
    TextView nickname;
    TextView levelLabel;
    TextView filterButton;

    public FilterViewHolder(FilterListAdapter adapter, View view) {
        this.adapter = adapter;
        avatar = (ImageView) view.findViewById(R.id.filter_avatar);
        nickname = (TextView) view.findViewById(R.id.filter_nickname);
        levelLabel = (TextView) view.findViewById(R.id.filter_level_label);
        filterButton = (TextView) view.findViewById(R.id.filter_button);
    }
}
