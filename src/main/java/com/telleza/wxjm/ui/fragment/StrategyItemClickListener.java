/*
 * Opens StoreDetailActivity for the tapped row of ChannelStrategyListFragment, passing the row's
 * id as a string.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.StrategyContent;
import com.telleza.wxjm.ui.StoreDetailActivity;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelStrategyListFragment fragment;
	
	StrategyItemClickListener(ChannelStrategyListFragment listFragment) {
		fragment = listFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StrategyContent shop = fragment.adapter.getStrategyContent(position);
		// Rows for which getStrategyContent returns null open nothing.
		if(shop != null){
			StoreDetailActivity.start(fragment.getActivity(), shop.getId() + "");
		}
	}

}
