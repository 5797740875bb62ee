/*
 * Reports a click on a NewsTextHolder row to the search adapter's listener. It passes the holder's
 * adapter position at click time, unchanged, because this adapter's rows are not shifted by a
 * header.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class NewsTextClickListener implements View.OnClickListener{

    final NewsTextHolder holder;
    final SearchResultAdapter adapter;

    NewsTextClickListener(NewsTextHolder holder, SearchResultAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // If no listener is set, the click is ignored.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(v, position);
        }
    }
}
