/*
 * Holds the footer row's container and label, looked up once from the inflated view, so
 * ArticleAdapter can show or hide the container and set the label text on bind.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    View container;
    TextView label;

    public FooterViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.footer_container);
        label = (TextView) view.findViewById(R.id.footer_label);
    }
}
