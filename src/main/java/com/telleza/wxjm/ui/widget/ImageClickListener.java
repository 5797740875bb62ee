package com.telleza.wxjm.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click on one image of an image group; position is the image's index in its list.
 */
public interface ImageClickListener {

    void onItemClick(LinearLayout parent, View view, int position);

    /** Short form used by the fixed image cells: no parent or view to pass. */
    default void onImageClick(int position) {
        onItemClick(null, null, position);
    }
}
