/*
 * Holds the search list footer: the progress view and the message text that SearchResultAdapter
 * switches according to its load state.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class SearchFooterViewHolder extends RecyclerView.ViewHolder {
    View progressView;
    TextView messageView;

    public SearchFooterViewHolder(View itemView) {
        super(itemView);

        progressView = itemView.findViewById(R.id.progressView);
        messageView = (TextView) itemView.findViewById(R.id.messageView);
    }
}
