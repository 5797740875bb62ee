/*
 * Holds six text views of a text-only row and attaches a listener that reports the row's item
 * index.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class SixTextViewHolder extends RecyclerView.ViewHolder
{
    final CardListAdapter adapter;
    TextView titleText;
    TextView subtitleText;
    TextView timeText;
    TextView countText;
    TextView priceText;
    TextView extraText;

    public SixTextViewHolder(CardListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        titleText = (TextView) view.findViewById(R.id.item_article_name);
        subtitleText = (TextView) view.findViewById(R.id.item_article_desc);
        // timeText is read from item_title and priceText from item_time; extraText is the only
        // view here that the image rows do not have.
        timeText = (TextView) view.findViewById(R.id.item_title);
        countText = (TextView) view.findViewById(R.id.item_count);
        priceText = (TextView) view.findViewById(R.id.item_time);
        extraText = (TextView) view.findViewById(R.id.item_more_text);
        // The listener is bound once and reads the current position per click, so rebinding needs
        // no new listener.
        view.setOnClickListener(new SixTextClickListener(this, adapter));
    }
}
