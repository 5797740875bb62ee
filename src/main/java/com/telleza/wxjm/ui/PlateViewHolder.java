/*
 * Holds the three views of one plate picker row. They are looked up once from item_plate_choose so
 * that PlateChooseAdapter can refill them on reuse without searching the view again.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class PlateViewHolder {

    LinearLayout container;
    ImageView icon;
    TextView title;
    final PlateChooseAdapter adapter;

    public PlateViewHolder(PlateChooseAdapter adapter, View view) {
        this.adapter = adapter;
        container = (LinearLayout) view.findViewById(R.id.plate_choose_container);
        icon = (ImageView) view.findViewById(R.id.plate_choose_item_icon);
        title = (TextView) view.findViewById(R.id.plate_choose_item_title);
    }
}
