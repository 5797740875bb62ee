/*
 * Row taps go through CityHeadClickListener on each row's view, and this item listener's callback
 * has an empty body.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

final class CityHeadItemClickListener implements AdapterView.OnItemClickListener {

	final NoticeCityHeadActivity activity;

	CityHeadItemClickListener(NoticeCityHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
