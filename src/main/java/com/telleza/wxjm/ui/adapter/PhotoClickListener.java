/*
 * Click listener that each PhotoViewHolder attaches to its row, keeping references to that holder
 * and its UserAdapter.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final PhotoViewHolder holder;
    final UserAdapter adapter;

    PhotoClickListener(PhotoViewHolder holder, UserAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
