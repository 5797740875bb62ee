/*
 * Holds the date text, thumbnail grid and divider of one photo group row. They are found once at
 * creation so that PhotoAdapter can refill them on each bind.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.widget.NoScrollGridView;

class PhotoHeaderViewHolder extends RecyclerView.ViewHolder {

    final PhotoAdapter owner;

    // 日期
    TextView dateView;

    // 图片集
    NoScrollGridView photoGridView;

    // 分隔栏
    View divider;

    public PhotoHeaderViewHolder(PhotoAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;

        dateView = (TextView) itemView.findViewById(R.id.date);
        // PhotoAdapter gives this grid a new adapter and click listener on every bind.
        photoGridView = (NoScrollGridView) itemView.findViewById(R.id.photoGridView);
        divider = itemView.findViewById(R.id.divider);
    }

}
