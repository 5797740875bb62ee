/*
 * Callback for a tapped poster row, given the view and its adapter position.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

public interface OnPosterItemClickListener {
    void onItemClick(View view, int pos);
}
