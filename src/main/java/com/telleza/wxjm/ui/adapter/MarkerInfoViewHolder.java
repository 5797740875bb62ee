package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MarkerInfoViewHolder {
    final MarkerInfoAdapter owner;
    ImageView iconImage;
    TextView snippetText;
    TextView titleText;

    protected MarkerInfoViewHolder(MarkerInfoAdapter owner, View view) {
        this.owner = owner;
        this.iconImage = (ImageView) view.findViewById(2131493444);
        this.titleText = (TextView) view.findViewById(2131493446);
        this.snippetText = (TextView) view.findViewById(2131493447);
        // Tagging the view here is what lets getView reuse this holder for recycled rows.
        view.setTag(this);
    }
}
