/*
 * A plain holder stored as a list row's tag. It keeps the row's title, price, address, tag and
 * image views, found once when the row is inflated, so that StrategyAdapter can rebind without
 * looking them up again.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class StrategyViewHolder {

    /**
     * A back-reference to the adapter that created this holder.
     */
    final StrategyAdapter owner;

    TextView title;
    TextView price;
    TextView address;
    TextView tag;
    ImageView image;

    public StrategyViewHolder(StrategyAdapter adapter, View itemView) {
        owner = adapter;
        title = (TextView) itemView.findViewById(R.id.special_title_active_name);
        price = (TextView) itemView.findViewById(R.id.special_price);
        address = (TextView) itemView.findViewById(R.id.special_address_active);
        tag = (TextView) itemView.findViewById(R.id.special_int_active_index);
        image = (ImageView) itemView.findViewById(R.id.strategy_image);
    }
}
