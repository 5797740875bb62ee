/*
 * Looks up the views of one city-life shop row once, in the constructor, and keeps them in fields
 * for CityLifeShopAdapter. It is a plain object, not a RecyclerView.ViewHolder, so the owning
 * adapter decides how it is stored and reused.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class CityLifeShopViewHolder {
    final CityLifeShopAdapter owner;
    ImageView coverImage;
    ImageView logoImage;
    TextView nameText;
    TextView extraText;
    TextView timeText;
    TextView priceText;
    TextView tagText;
    TextView subtitleText;
    TextView titleText;

    View footerView;
    View divider;

    /**
     * Every lookup runs against the given container, so that container must be the inflated row
     * layout holding these ids. An id absent from that layout leaves its field null.
     */
    public CityLifeShopViewHolder(CityLifeShopAdapter owner, View container) {
        this.owner = owner;
        titleText = (TextView) container.findViewById(R.id.text_title);
        subtitleText = (TextView) container.findViewById(R.id.text_subtitle);
        tagText = (TextView) container.findViewById(R.id.text_tag);
        priceText = (TextView) container.findViewById(R.id.text_item_price);
        timeText = (TextView) container.findViewById(R.id.text_item_time);
        nameText = (TextView) container.findViewById(R.id.text_item_name);
        extraText = (TextView) container.findViewById(R.id.text_item_extra);
        coverImage = (ImageView) container.findViewById(R.id.image_item_cover);
        logoImage = (ImageView) container.findViewById(R.id.image_item_logo);
        divider = container.findViewById(R.id.divider);
        footerView = container.findViewById(R.id.footer_view);
    }
}
