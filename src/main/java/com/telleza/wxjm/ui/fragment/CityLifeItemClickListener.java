/*
 * Opens StrategyPageActivity for the tapped row, passing the CityLifeShop's id, its share_url and
 * a fixed title.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.CityLifeShop;
import com.telleza.wxjm.ui.StrategyPageActivity;

class CityLifeItemClickListener implements AdapterView.OnItemClickListener {
	final CityLifeListFragment fragment;
	
	CityLifeItemClickListener(CityLifeListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item is cast to CityLifeShop twice. An item of any other type would throw
		// ClassCastException.
		StrategyPageActivity.launch(fragment.activity, ((CityLifeShop) fragment.adapter.getItem(position)).id, ((CityLifeShop) fragment.adapter.getItem(position)).share_url,
				"攻略详情");
	}

}
