/*
 * Holds the footer row's progress and message views, found once when the holder is built so
 * binding needs no lookups.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

/**
 * Both ids, progressBar and message, must exist in fragment_group_topic_list_item_footer.
 */
public class PhotoFooterViewHolder extends RecyclerView.ViewHolder {

    // 加载进度条
    View progressView;
    // 加载提示
    TextView messageView;

    public PhotoFooterViewHolder(View itemView) {
        super(itemView);
        progressView = itemView.findViewById(R.id.progressBar);
        // The cast to TextView runs here, so a message view of another type fails at construction
        // rather than at bind.
        messageView = (TextView) itemView.findViewById(R.id.message);
    }
}
