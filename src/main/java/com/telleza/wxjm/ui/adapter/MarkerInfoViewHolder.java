/*
 * Holds the icon, title and snippet views of a marker info row and tags the row with itself, which
 * is how MarkerInfoAdapter recognises a reusable view.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.telleza.wxjm.R;

public class MarkerInfoViewHolder {
    final MarkerInfoAdapter owner;
    ImageView iconImage;
    TextView snippetText;
    TextView titleText;

    protected MarkerInfoViewHolder(MarkerInfoAdapter owner, View view) {
        this.owner = owner;
        this.iconImage = (ImageView) view.findViewById(R.id.marker_info_icon);
        this.titleText = (TextView) view.findViewById(R.id.marker_info_title);
        this.snippetText = (TextView) view.findViewById(R.id.marker_info_snippet);
        view.setTag(this);
    }
}
