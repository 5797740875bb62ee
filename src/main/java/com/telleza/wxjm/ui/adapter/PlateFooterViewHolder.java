/*
 * Holds the footer row's loading view and its text, looked up once so the adapter's bind can
 * switch them by footer state.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class PlateFooterViewHolder extends RecyclerView.ViewHolder {

    View footerView;
    TextView footerText;

    public PlateFooterViewHolder(View itemView) {
        super(itemView);
        this.footerView = itemView.findViewById(R.id.loading_more_ll);
        this.footerText = (TextView) itemView.findViewById(R.id.loading_more);
    }
}
