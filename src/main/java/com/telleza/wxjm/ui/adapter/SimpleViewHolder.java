/*
 * Generic holder caching a top divider, a section title and a loading indicator. It carries no
 * adapter or listener, so whatever binds it decides which views to show.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    View divider;
    TextView titleText;
    View loadingView;

    public SimpleViewHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.id_top_divider);
        titleText = (TextView) itemView.findViewById(R.id.text_section_title);
        loadingView = itemView.findViewById(R.id.progress_loading);
    }
}
