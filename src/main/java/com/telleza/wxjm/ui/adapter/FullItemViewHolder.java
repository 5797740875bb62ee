/*
 * Holds the views of a full article row: name, description, title, count and time texts plus four
 * images.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class FullItemViewHolder extends RecyclerView.ViewHolder
{
    final CardListAdapter adapter;
    TextView nameText;
    TextView descText;
    TextView titleText;
    TextView countText;
    TextView timeText;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    
    public FullItemViewHolder(CardListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        nameText = (TextView)view.findViewById(R.id.item_article_name);
        descText = (TextView)view.findViewById(R.id.item_article_desc);
        titleText = (TextView)view.findViewById(R.id.item_title);
        countText = (TextView)view.findViewById(R.id.item_count);
        timeText = (TextView)view.findViewById(R.id.item_time);
        image1 = (ImageView)view.findViewById(R.id.item_image1);
        image2 = (ImageView)view.findViewById(R.id.item_image2);
        image3 = (ImageView)view.findViewById(R.id.item_image3);
        image4 = (ImageView)view.findViewById(R.id.item_image4);
        // One listener is made per holder, not per bind; it asks the holder for its position on
        // each click, so a recycled holder still reports the row it currently shows.
        view.setOnClickListener(new FullItemClickListener(this, adapter));
    }
}
