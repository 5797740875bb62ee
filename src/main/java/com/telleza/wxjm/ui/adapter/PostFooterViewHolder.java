/*
 * Holds the content view and title text of the list's loading footer, looked up once so the footer
 * can be updated without searching its views.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.telleza.wxjm.R;

public class PostFooterViewHolder extends RecyclerView.ViewHolder {
    View contentView;
    TextView titleView;

    public PostFooterViewHolder(View itemView) {
        super(itemView);
        this.contentView = itemView.findViewById(R.id.loading_content_view);
        this.titleView = (TextView) itemView.findViewById(R.id.loading_title_text);
    }
}
