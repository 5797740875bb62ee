/*
 * Reports a click on an image news row of SpecialDetailAdapter to its itemListener, as an index
 * into the adapter's news list.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class NewsImageDescClickListener implements View.OnClickListener {

    final NewsImageDescHolder holder;
    final SpecialDetailAdapter adapter;

    NewsImageDescClickListener(NewsImageDescHolder holder, SpecialDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Example: the first news row sits at adapter position 1 and is reported as index 0.
        int position = holder.getAdapterPosition();
        if (holder.adapter.itemListener != null) {
            // the header takes position 0
            holder.adapter.itemListener.onItemClick(v, position - 1);
        }
    }
}
