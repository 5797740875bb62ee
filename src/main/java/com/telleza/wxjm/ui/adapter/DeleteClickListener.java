/*
 * Closes the row's swipe layout, then reports the bound item's id as a string, with its position,
 * to the adapter's DeleteListener.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

/**
 * Listener bound to the delete button on the single item view;
 */
class DeleteClickListener implements View.OnClickListener {

    final DetialAdapter adapter;
    final SwipeLayout swipeLayout;
    final int position;

    DeleteClickListener(DetialAdapter adapter, SwipeLayout swipeLayout, int position) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        swipeLayout.close();
        // The position is captured when the row is bound, and the listener must be set through
        // setDeleteListener before any tap.
        adapter.listener.onDelete(String.valueOf(adapter.items.get(position).getId()), position);
    }


}
