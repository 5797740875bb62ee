/*
 * Plain holder for a utility grid cell, with its title text and icon image found once, plus the
 * UtilAdapter that created it.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class UtilViewHolder {
    final UtilAdapter owner;
    TextView titleView;
    ImageView iconView;

    public UtilViewHolder(UtilAdapter owner, View convertView) {
        this.owner = owner;
        titleView = (TextView) convertView.findViewById(R.id.title);
        iconView = (ImageView) convertView.findViewById(R.id.icon);
    }
}
