/*
 * Converts a click on a two-image row into an item index for the adapter's OnItemClickListener,
 * skipping the banner row when focus images exist.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class TwoImageClickListener implements View.OnClickListener
{
    final TwoImageViewHolder holder;
    final CardListAdapter adapter;
    
    TwoImageClickListener(TwoImageViewHolder holder, CardListAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v)
    {
        // Taken at click time, so the index tracks changes made after binding.
        int position = holder.getAdapterPosition();
        if(adapter.itemListener != null)
        {
            // With focus images the banner takes the first row
            if(adapter.focusImages != null && adapter.focusImages.size() > 0)
            {
                // Example: banner present, row 6 becomes item 5.
                adapter.itemListener.onItemClick(v, position-1);
            }
            else
            {
                adapter.itemListener.onItemClick(v, position);
            }
        }
    }
}
