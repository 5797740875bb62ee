/*
 * Click handler that calls zoomOut on its BaseMapFragment, stepping the map one level outward.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {
    final BaseMapFragment fragment;

    ZoomOutClickListener(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.zoomOut();
    }
}
