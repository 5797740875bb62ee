/*
 * Holds the child views of one demand_detail_item row. root is the row itself, so the adapter can
 * recolor its background on each bind.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class DemandDetailViewHolder {

    final DemandDetailAdapter adapter;

    View root;
    ImageView cover;
    TextView title;
    TextView duration;
    /**
     * Overlay whose visibility the adapter toggles by comparing the row position with the selected
     * position.
     */
    RelativeLayout selectedMask;

    DemandDetailViewHolder(final DemandDetailAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.root = convertView;
        cover = (ImageView) convertView.findViewById(R.id.cover);
        title = (TextView) convertView.findViewById(R.id.program_name);
        duration = (TextView) convertView.findViewById(R.id.item_comment_time);
        selectedMask = (RelativeLayout) convertView.findViewById(R.id.selected_mask);
    }

}
