/*
 * Holds the five views of one fan row, looked up by id once from the inflated row view, so the
 * adapter can rebind them without searching again. It also keeps a reference to the owning
 * FansAdapter.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

/**
 * 显示Fans的ViewHolder
 *
 */
class FansViewHolder {

    final FansAdapter adapter;

    ImageView avatar;
    TextView nameText;
    TextView countText;
    TextView timeText;
    ImageView badge;

    public FansViewHolder(FansAdapter adapter, View view) {
        this.adapter = adapter;

        avatar = (ImageView) view.findViewById(R.id.image_icon);
        nameText = (TextView) view.findViewById(R.id.text_title);
        countText = (TextView) view.findViewById(R.id.text_summary);
        timeText = (TextView) view.findViewById(R.id.text_time);
        badge = (ImageView) view.findViewById(R.id.image_rendemp_signed);
    }
}
