/*
 * Click handler that calls zoomIn on its BaseMapFragment, stepping the map one level closer.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {
    final BaseMapFragment fragment;

    ZoomInClickListener(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.zoomIn();
    }
}
