/*
 * Item click handler for MyOrderActivity that opens the tapped order's page in CusWebViewActivity
 * under a fixed title.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.personal.Order;

/**
 * 列表项点击：打开订单网页。
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity owner;

    OrderItemClickListener(MyOrderActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Order detail = (Order) owner.adapter.getItems().get(pos);
        String pageUrl = "http://" + (detail.url);
        String pageTitle = "金币商城订单";
        CusWebViewActivity.launch(owner, pageUrl, pageTitle);
    }
}
