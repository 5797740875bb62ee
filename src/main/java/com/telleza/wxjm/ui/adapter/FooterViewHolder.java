/*
 * Holds the progress indicator and message text of the footer layout so ExpertUserAdapter can
 * switch them for each load-more state.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    View progressView;
    TextView messageText;

    public FooterViewHolder(View itemView) {
        super(itemView);
        progressView = itemView.findViewById(R.id.progressBar);
        messageText = (TextView) itemView.findViewById(R.id.loadingText);
    }
}
