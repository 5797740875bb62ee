/*
 * Turns a tap on a topic card into an item click that carries the holder's current adapter
 * position.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class CityTopicClickListener implements View.OnClickListener {
    final CityTopicStripAdapter adapter;
    final CityTopicViewHolder holder;

    CityTopicClickListener(CityTopicViewHolder cityTopicViewHolder,
            CityTopicStripAdapter cityTopicAdapter) {
        this.holder = cityTopicViewHolder;
        this.adapter = cityTopicAdapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the tap happens, not when the card was bound, so it follows
        // later moves; during layout changes it can be NO_POSITION (-1).
        int position = this.holder.getAdapterPosition();
        // Nothing is reported while no listener is set.
        if (this.holder.adapter.itemClickListener != null) {
            this.holder.adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
