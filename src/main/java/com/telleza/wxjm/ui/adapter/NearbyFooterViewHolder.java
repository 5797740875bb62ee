/*
 * Holds the progress indicator and message text of the list footer row. NearbyUserAdapter switches
 * this row between a loading state and an all-loaded state.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

class NearbyFooterViewHolder extends RecyclerView.ViewHolder {

    final NearbyUserAdapter owner;

    // 加载进度条
    View progressView;
    // 加载提示
    TextView messageView;

    public NearbyFooterViewHolder(NearbyUserAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        progressView = itemView.findViewById(R.id.progressBar);
        messageView = (TextView) itemView.findViewById(R.id.message);
    }
}
