package com.telleza.wxjm.ui.adapter;

import android.view.View;

/**
 * Receives a clicked search row's view and its adapter position.
 */
public interface OnSearchItemClickListener {

    void onItemClick(View view, int position);
}
