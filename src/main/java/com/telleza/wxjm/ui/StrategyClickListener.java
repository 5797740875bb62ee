/*
 * Click handler for one strategy item that launches StrategyPageActivity with the item's cid and
 * share_url, the fixed title 攻略详情, and the adapter's context.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.detail.StoreDetail;

class StrategyClickListener
    implements android.view.View.OnClickListener
{
    final StoreDetail.StoreStrage strategy;
    final StrategyAdapter adapter;

    StrategyClickListener(StrategyAdapter strategyadapter, StoreDetail.StoreStrage storestrage)
    {
        adapter = strategyadapter;
        strategy = storestrage;
    }

    public void onClick(View view)
    {
        StrategyPageActivity.launch(adapter.context, strategy.cid, strategy.share_url, "攻略详情");
    }
}
