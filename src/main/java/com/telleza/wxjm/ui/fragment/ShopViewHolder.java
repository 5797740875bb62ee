/*
 * Finds a shop row's title, price, address, tag and image views in the given row view for
 * ShopAdapter.fillValues, which builds a new holder on every bind.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class ShopViewHolder {

    final ShopAdapter adapter;
    TextView titleView;
    TextView priceView;
    TextView addressView;
    TextView tagView;
    ImageView imageView;


    public ShopViewHolder(ShopAdapter adapter,View view){
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.title);
        priceView = (TextView) view.findViewById(R.id.price);
        addressView = (TextView) view.findViewById(R.id.address);
        tagView = (TextView) view
                .findViewById(R.id.tag);
        imageView = (ImageView) view
                .findViewById(R.id.image);
    }
}
