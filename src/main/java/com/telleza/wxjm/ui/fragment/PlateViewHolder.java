/*
 * View holder for one plate row that looks up the container, icon and title views once when it is
 * created, so PlateAdapter can set text, image and click listener on each bind without repeating
 * the lookups.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class PlateViewHolder extends RecyclerView.ViewHolder {
    final PlateAdapter adapter;
    LinearLayout container;
    ImageView icon;
    TextView title;

    public PlateViewHolder(PlateAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (LinearLayout)itemView.findViewById(R.id.container);
        icon = (ImageView)itemView.findViewById(R.id.image);
        title = (TextView)itemView.findViewById(R.id.title);
    }
}
