/*
 * Forwards a click on an image article row to the adapter's ArticleClickListener, if one is set.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final ImageItemViewHolder holder;
    final ArticleAdapter adapter;

    ImageItemClickListener(ImageItemViewHolder holder, ArticleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it follows the row after list changes.
        // getAdapterPosition returns NO_POSITION (-1) when the position is unknown, and that value
        // is passed on.
        int position = holder.getAdapterPosition();
        if (holder.adapter.listener != null)
            holder.adapter.listener.onItemClick(view, position);
    }
}
