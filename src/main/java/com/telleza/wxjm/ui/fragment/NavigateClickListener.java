/*
 * Starts navigation to the PoiMapFragment position when the footer is tapped, naming the
 * destination by its address with ASCII parentheses swapped for full-width ones.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {

    final PoiMapFragment fragment;

    NavigateClickListener(final PoiMapFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        String name = fragment.position.getAddress().replaceAll("\\(", "（").replaceAll("\\)", "）");
        fragment.navigateTo(name, fragment.position.getLat(), fragment.position.getLon());
    }
}
