/*
 * Holds the title text view and top divider found in an item_order row, so OrderListAdapter can
 * rebind them without repeating the lookups.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

/**
 * 订单视图持有者：标题 + 分割线。
 */
class OrderViewHolder {
    /** 分割线 */
    View divider;
    /** 订单标题 */
    TextView titleView;
    /** 所属适配器 */
    final OrderListAdapter adapter;

    public OrderViewHolder(OrderListAdapter ada, View view) {
        this.adapter = ada;
        titleView = (TextView) view.findViewById(R.id.order_title);
        divider = view.findViewById(R.id.divider_top);
    }
}
