/*
 * Click handler for one adapter row: on click it looks up that row's cid in the adapter's items
 * and passes it as a string, with the position, to the adapter's listener.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.personal.StrategyDetail;

class ItemClickListener implements View.OnClickListener {
    final StrategyListAdapter adapter;
    final int position;

    ItemClickListener(StrategyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemAction(String.valueOf(adapter.items.get(position).cid), position);
    }
}
