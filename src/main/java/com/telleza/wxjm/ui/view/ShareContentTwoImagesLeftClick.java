/*
 * Click handler for the left image of a two-image share layout. It reports position 0 to the
 * owner's item listener, with a null parent and view.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class ShareContentTwoImagesLeftClick implements View.OnClickListener {
    final ShareContentImagesView owner;
    ShareContentTwoImagesLeftClick(ShareContentImagesView owner) {
        this.owner = owner;
    }
    @Override public void onClick(View v) {
        if (owner.itemClickListener != null) owner.itemClickListener.onItemClick(null, null, 0);
    }
}
