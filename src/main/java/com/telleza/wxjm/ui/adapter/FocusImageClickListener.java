/*
 * Click handler for one carousel page. It passes its FocusImage, which is null when the list was
 * empty, to the pager adapter's listener if one is set.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.FocusImage;

class FocusImageClickListener implements View.OnClickListener {
    final FocusImagePagerAdapter adapter;
    final FocusImage image;

    FocusImageClickListener(FocusImagePagerAdapter adapter, FocusImage image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onImageClick(image);
        }
    }
}
