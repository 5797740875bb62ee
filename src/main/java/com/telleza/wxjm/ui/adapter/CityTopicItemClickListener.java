/*
 * Callback for a tapped topic card that receives the card's view and its adapter position.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

public interface CityTopicItemClickListener {
    void onItemClick(View view, int position);
}
