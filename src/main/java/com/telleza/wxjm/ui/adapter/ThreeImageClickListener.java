/*
 * Converts a click on a three-image row into an item index for the adapter's OnItemClickListener,
 * removing the banner row from the count.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class ThreeImageClickListener implements View.OnClickListener
{
    final ThreeImageViewHolder holder;
    final CardListAdapter adapter;
    
    ThreeImageClickListener(ThreeImageViewHolder holder, CardListAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v)
    {
        // Position is taken when clicked, not when bound.
        int position = holder.getAdapterPosition();
        if(adapter.itemListener != null)
        {
            // With focus images the banner takes the first row
            if(adapter.focusImages != null && adapter.focusImages.size() > 0)
            {
                // Example: with focus images, adapter position 4 is reported as item 3; with none
                // or a null list it stays 4.
                adapter.itemListener.onItemClick(v, position-1);
            }
            else
            {
                adapter.itemListener.onItemClick(v, position);
            }
        }
    }
}
