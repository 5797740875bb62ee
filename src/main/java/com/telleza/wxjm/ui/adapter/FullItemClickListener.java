/*
 * Turns a click on a full item row into an item index for the adapter's OnItemClickListener,
 * removing the banner row from the count.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class FullItemClickListener implements View.OnClickListener
{
    final FullItemViewHolder holder;
    final CardListAdapter adapter;
    
    FullItemClickListener(FullItemViewHolder holder, CardListAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v)
    {
        // The position is read at click time, so it reflects moves made after binding.
        int position = holder.getAdapterPosition();
        if(adapter.itemListener != null)
        {
            // With focus images the banner takes the first row
            if(adapter.focusImages != null && adapter.focusImages.size() > 0)
            {
                // Example: with focus images, row 3 is reported as item 2.
                adapter.itemListener.onItemClick(v, position-1);
            }
            else
            {
                adapter.itemListener.onItemClick(v, position);
            }
        }
    }
}
