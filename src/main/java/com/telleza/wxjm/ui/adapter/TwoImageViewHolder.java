/*
 * Holds the five texts and two images of a two-image row and wires a click listener that reports
 * its item index.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class TwoImageViewHolder extends RecyclerView.ViewHolder
{
    final CardListAdapter adapter;
    TextView titleText;
    TextView subtitleText;
    TextView countText;
    TextView timeText;
    TextView priceText;
    ImageView imageView1;
    ImageView imageView2;

    public TwoImageViewHolder(CardListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        titleText = (TextView) view.findViewById(R.id.item_article_name);
        subtitleText = (TextView) view.findViewById(R.id.item_article_desc);
        // timeText comes from item_title and priceText from item_time, matching the other article
        // holders.
        timeText = (TextView) view.findViewById(R.id.item_title);
        countText = (TextView) view.findViewById(R.id.item_count);
        priceText = (TextView) view.findViewById(R.id.item_time);
        // The item_two_image ids keep these images apart from the one- and three-image layouts.
        imageView1 = (ImageView) view.findViewById(R.id.item_two_image1);
        imageView2 = (ImageView) view.findViewById(R.id.item_two_image2);
        view.setOnClickListener(new TwoImageClickListener(this, adapter));
    }
}
