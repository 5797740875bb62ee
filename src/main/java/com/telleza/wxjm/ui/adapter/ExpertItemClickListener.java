/*
 * Row-click handler for an expert row: it reads the holder's adapter position at click time and
 * passes the view and that position to the adapter's listener, if one is set.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class ExpertItemClickListener implements View.OnClickListener {
    final ExpertViewHolder holder;
    final ExpertUserAdapter adapter;

    ExpertItemClickListener(ExpertViewHolder holder, ExpertUserAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(v, pos);
        }
    }
}
