/*
 * Holds the five texts and one image of a one-image row and wires its click listener.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class OneImageViewHolder extends RecyclerView.ViewHolder
{
    final CardListAdapter adapter;
    TextView titleText;
    TextView subtitleText;
    TextView countText;
    TextView timeText;
    TextView priceText;
    ImageView imageView;

    public OneImageViewHolder(CardListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        titleText = (TextView) view.findViewById(R.id.item_article_name);
        subtitleText = (TextView) view.findViewById(R.id.item_article_desc);
        // As in the other article holders, timeText comes from item_title, countText from
        // item_count and priceText from item_time.
        timeText = (TextView) view.findViewById(R.id.item_title);
        countText = (TextView) view.findViewById(R.id.item_count);
        priceText = (TextView) view.findViewById(R.id.item_time);
        imageView = (ImageView) view.findViewById(R.id.item_image1);
        // One listener is created per holder; it looks up the adapter position on each click.
        view.setOnClickListener(new OneImageClickListener(this, adapter));
    }
}
