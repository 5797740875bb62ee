/*
 * Holds the TagFlowLayout of one HomeAdapter row, which wraps its tags onto new lines when a line
 * is full.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telleza.wxjm.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagViewHolder extends RecyclerView.ViewHolder {
    final HomeAdapter adapter;
    TagFlowLayout tagLayout;

    public TagViewHolder(HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;
        tagLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
    }

}
