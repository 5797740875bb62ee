/*
 * Opens the strategy detail page for one shop, passing the shop's id and share URL along with a
 * fixed page title.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.CityLifeShop;
import com.telleza.wxjm.ui.StrategyPageActivity;

class StrategyShopClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final CityLifeShop shop;

    StrategyShopClickListener(HomeAdapter adapter, CityLifeShop shop ) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        // The shop is fixed when the listener is created, so a recycled view needs a new listener
        // to open a different shop.
        StrategyPageActivity.launch(adapter.context, shop.id,
                shop.share_url, "攻略详情");

    }
}
