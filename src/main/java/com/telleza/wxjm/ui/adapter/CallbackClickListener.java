/*
 * Forwards a row click to an ItemCallback with the holder's data. The data is read when the click
 * happens, so a holder that was rebound reports its current item.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {

    final SimpleAdapter.ViewHolder holder;
    final ItemCallback callback;

    CallbackClickListener(SimpleAdapter.ViewHolder holder, ItemCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // With no callback the click does nothing.
            callback.onResult(holder.data);
        }
    }
}
