/*
 * Click handler for the right image of a two-image zhibo layout. It reports position 1 to the
 * owner's item listener, with a null parent and view.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class ZhiboTwoImagesRightClick implements View.OnClickListener {
    final ZhiboContentImagesView owner;
    ZhiboTwoImagesRightClick(ZhiboContentImagesView owner) {
        this.owner = owner;
    }
    @Override public void onClick(View v) {
        if (owner.itemClickListener != null) owner.itemClickListener.onItemClick(null, null, 1);
    }
}
