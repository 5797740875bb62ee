/*
 * Converts a click on a six-text row into an item index for the adapter's OnItemClickListener,
 * skipping the banner row when focus images exist.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class SixTextClickListener implements View.OnClickListener
{
    final SixTextViewHolder holder;
    final CardListAdapter adapter;
    
    SixTextClickListener(SixTextViewHolder holder, CardListAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v)
    {
        int position = holder.getAdapterPosition();
        if(adapter.itemListener != null)
        {
            // With focus images the banner takes the first row
            if(adapter.focusImages != null && adapter.focusImages.size() > 0)
            {
                // Example: adapter position 2 with focus images present is reported as item 1.
                adapter.itemListener.onItemClick(v, position-1);
            }
            else
            {
                adapter.itemListener.onItemClick(v, position);
            }
        }
    }
}
