/*
 * Converts a click on an image-and-text row into an item index for the adapter's
 * OnItemClickListener, skipping the banner row when focus images exist.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class ImageTextClickListener implements View.OnClickListener
{
    final ImageTextViewHolder holder;
    final CardListAdapter adapter;

    ImageTextClickListener(ImageTextViewHolder holder, CardListAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        int position = holder.getAdapterPosition();
        if (adapter.itemListener != null)
        {
            // With focus images the banner takes the first row
            if (adapter.focusImages != null && adapter.focusImages.size() > 0)
            {
                // Example: adapter position 5 with a banner becomes item 4; without a banner it
                // stays 5.
                adapter.itemListener.onItemClick(v, position - 1);
            } else
            {
                adapter.itemListener.onItemClick(v, position);
            }
        }
    }
}
