/*
 * Reports a click on a text news row of SpecialDetailAdapter to its itemListener, as an index into
 * the adapter's news list rather than a raw adapter position.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class NewsTextDescClickListener implements View.OnClickListener {

    final NewsTextDescHolder holder;
    final SpecialDetailAdapter adapter;

    NewsTextDescClickListener(NewsTextDescHolder holder, SpecialDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Example: a text row at adapter position 3 is reported as news index 2.
        int position = holder.getAdapterPosition();
        if (holder.adapter.itemListener != null) {
            // the header takes position 0
            holder.adapter.itemListener.onItemClick(v, position - 1);
        }
    }
}
