/*
 * Callback that receives the focus image whose page was tapped.
 */
package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.data.model.FocusImage;

public interface FocusImageListener {
    void onImageClick(FocusImage image);
}
