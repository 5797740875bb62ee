package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Caches the content and title views so binding skips repeated lookups.
 */
public class TextViewHolder2 extends RecyclerView.ViewHolder {
    View contentView;
    TextView titleView;

    public TextViewHolder2(View itemView) {
        super(itemView);
        this.contentView = itemView.findViewById(2131493577);
        this.titleView = (TextView) itemView.findViewById(2131493578);
    }
}
