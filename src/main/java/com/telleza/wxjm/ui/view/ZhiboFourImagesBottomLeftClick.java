/*
 * Click handler for the bottom-left cell of a four-image zhibo layout. It reports position 2, in
 * row-major order, to the owner's item listener, with a null parent and view.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class ZhiboFourImagesBottomLeftClick implements View.OnClickListener {
    final ZhiboContentImagesView owner;
    ZhiboFourImagesBottomLeftClick(ZhiboContentImagesView owner) {
        this.owner = owner;
    }
    @Override public void onClick(View v) {
        if (owner.itemClickListener != null) owner.itemClickListener.onItemClick(null, null, 2);
    }
}
