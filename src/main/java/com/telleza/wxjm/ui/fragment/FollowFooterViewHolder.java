/*
 * Holds the footer row's progress indicator and text. FollowListAdapter.onBindViewHolder shows or
 * hides and rewrites them according to the adapter's footer state and follow count.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class FollowFooterViewHolder extends RecyclerView.ViewHolder {

    final FollowListAdapter adapter;

    View footerProgress;
    TextView footerText;

    public FollowFooterViewHolder(FollowListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        footerProgress = itemView.findViewById(R.id.footer_progress);
        footerText = (TextView) itemView.findViewById(R.id.footer_text);
    }

}
