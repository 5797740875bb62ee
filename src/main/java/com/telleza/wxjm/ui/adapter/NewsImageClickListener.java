/*
 * Reports a click on a NewsImageHolder row to the search adapter's listener. It passes the
 * holder's adapter position as it stands at click time, with no header offset.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class NewsImageClickListener implements View.OnClickListener{

    final NewsImageHolder holder;
    final SearchResultAdapter adapter;

    NewsImageClickListener(NewsImageHolder holder, SearchResultAdapter adapter) {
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
