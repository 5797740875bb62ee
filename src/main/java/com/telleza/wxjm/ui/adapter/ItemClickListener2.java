package com.telleza.wxjm.ui.adapter;

import android.view.View;

/**
 * Called with the clicked view and its adapter position.
 */
public interface ItemClickListener2 {
    void onItemClick(View view, int position);
}
