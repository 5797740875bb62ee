/*
 * Keeps the cover, name, title and time views of one live grid cell. LiveGridAdapter stores an
 * instance in the cell's tag and fills these views on each getView call.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class LiveItemHolder {
    final LiveGridAdapter owner;
    ImageView coverImage;
    TextView nameText;
    TextView titleText;
    TextView timeText;

    /**
     * Looks up the views in the cell inflated from list_item_live_simple, which must contain these
     * ids.
     */
    public LiveItemHolder(LiveGridAdapter owner, View container) {

        this.owner = owner;
        coverImage = (ImageView) container.findViewById(R.id.live_image_cover);
        nameText = (TextView) container.findViewById(R.id.live_text_name);
        titleText = (TextView) container.findViewById(R.id.live_text_title);
        timeText = (TextView) container.findViewById(R.id.live_text_time);
    }
}
