/*
 * Holds the title, image and divider of a collapsed card row.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class CollapsedCardViewHolder extends RecyclerView.ViewHolder
{
    final CardListAdapter adapter;
    TextView titleView;
    ImageView imageView;
    View divider;
    
    public CollapsedCardViewHolder(CardListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        divider = view.findViewById(R.id.item_divider);
        // The divider is hidden once at construction, unlike ImageCardViewHolder, which shows it;
        // binding code need not reset it.
        divider.setVisibility(View.GONE);
        imageView = (ImageView)view.findViewById(R.id.item_image);
        titleView = (TextView)view.findViewById(R.id.item_title);
    }
}
