/*
 * List adapter for MyOrderActivity that shows each order as its name, a full-width colon, a space
 * and its count. It hides the divider on the last row. Rows reuse a tagged OrderViewHolder across
 * recycling.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.personal.Order;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器：展示"名称：数量"格式。
 */
class OrderListAdapter extends BaseListAdapter<Order> {
    final MyOrderActivity owner;

    public OrderListAdapter(MyOrderActivity outer, Context ctx) {
        super(ctx);
        this.owner = outer;
    }

    @Override
    protected List<Order> createItemList() {
        return new ArrayList<Order>();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        OrderViewHolder holder;
        // A recycled view without a tag is inflated anew, so the cast below only ever sees views
        // this adapter has tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, viewGroup, false);
            holder = new OrderViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        Order item = items.get(pos);
        holder.titleView.setText(item.name + "\uff1a " + item.count);

        // With three items only position 2 hides its divider. Recycled rows get the divider set
        // back to visible.
        if (pos == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
