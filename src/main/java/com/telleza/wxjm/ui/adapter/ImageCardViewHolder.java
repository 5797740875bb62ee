/*
 * Holds the image, title and divider of an image card row.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class ImageCardViewHolder extends RecyclerView.ViewHolder
{
    final CardListAdapter adapter;
    ImageView imageView;
    TextView titleView;
    View divider;
    
    public ImageCardViewHolder(CardListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        imageView = (ImageView)view.findViewById(R.id.item_image);
        divider = view.findViewById(R.id.item_divider);
        // The divider is made visible here, the opposite of CollapsedCardViewHolder, so both
        // layouts can share the item_divider id.
        divider.setVisibility(View.VISIBLE);
        titleView = (TextView)view.findViewById(R.id.item_title);
    }
}
