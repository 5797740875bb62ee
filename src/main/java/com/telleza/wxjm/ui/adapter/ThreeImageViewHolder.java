/*
 * Holds the five texts and three images of a three-image row and attaches its click listener.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class ThreeImageViewHolder extends RecyclerView.ViewHolder
{
    final CardListAdapter adapter;
    TextView titleText;
    TextView subtitleText;
    TextView countText;
    TextView timeText;
    TextView priceText;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;

    public ThreeImageViewHolder(CardListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        titleText = (TextView) view.findViewById(R.id.item_article_name);
        subtitleText = (TextView) view.findViewById(R.id.item_article_desc);
        // timeText is looked up by item_title and priceText by item_time, as in the other article
        // holders.
        timeText = (TextView) view.findViewById(R.id.item_title);
        countText = (TextView) view.findViewById(R.id.item_count);
        priceText = (TextView) view.findViewById(R.id.item_time);
        // The images use item_three_image ids, which keeps this layout separate from the two-image
        // and one-image rows.
        imageView1 = (ImageView) view.findViewById(R.id.item_three_image1);
        imageView2 = (ImageView) view.findViewById(R.id.item_three_image2);
        imageView3 = (ImageView) view.findViewById(R.id.item_three_image3);
        // The listener is created once per holder and resolves the adapter position only when
        // clicked.
        view.setOnClickListener(new ThreeImageClickListener(this, adapter));
    }
}
