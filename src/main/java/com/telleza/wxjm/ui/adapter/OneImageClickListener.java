/*
 * Converts a click on a one-image row into an item index for the adapter's OnItemClickListener,
 * removing the banner row from the count.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class OneImageClickListener implements View.OnClickListener
{
    final OneImageViewHolder holder;
    final CardListAdapter adapter;
    
    OneImageClickListener(OneImageViewHolder holder, CardListAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v)
    {
        // Read at click time, so the value follows inserts and removals made since binding.
        int position = holder.getAdapterPosition();
        if(adapter.itemListener != null)
        {
            // With focus images the banner takes the first row
            if(adapter.focusImages != null && adapter.focusImages.size() > 0)
            {
                // Example: a banner is showing, so row 1 becomes item 0.
                adapter.itemListener.onItemClick(v, position-1);
            }
            else
            {
                adapter.itemListener.onItemClick(v, position);
            }
        }
    }
}
