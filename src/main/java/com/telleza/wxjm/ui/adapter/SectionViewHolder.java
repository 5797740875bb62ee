/*
 * Holds a section heading row's title text and divider view; unlike most of these holders it keeps
 * no adapter reference.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    View divider;
    TextView titleText;

    public SectionViewHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.v_section_divider);
        titleText = (TextView) itemView.findViewById(R.id.layout_topic_title);
    }
}
