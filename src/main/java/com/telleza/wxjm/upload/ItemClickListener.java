/*
 * Click handler bound to each photo tile's delete button; it passes its item to the adapter's
 * PhotoDeleteListener, if one is set, which does the deleting.
 */
package com.telleza.wxjm.upload;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final UploadImageItem item;

    ItemClickListener(PhotoGridAdapter adapter, UploadImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick(item);
        }
    }
}
