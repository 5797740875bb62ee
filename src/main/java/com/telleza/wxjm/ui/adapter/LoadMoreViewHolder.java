/*
 * RecyclerView holder for the load-more footer; it keeps the loading container and its text so an
 * adapter can show or hide them by load state.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    View loadingContainer;
    TextView loadingText;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        loadingContainer = itemView.findViewById(R.id.loading_layout);
        loadingText = (TextView) itemView.findViewById(R.id.loading_text);
    }
}
