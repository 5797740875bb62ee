/*
 * Opens the tapped CityHead item's link through CardNavigator.
 */
package com.telleza.wxjm.ui;

import android.app.Activity;
import android.view.View;

import com.telleza.wxjm.data.model.message.CityHead;
import com.telleza.wxjm.manager.CardNavigator;

final class CityHeadClickListener implements View.OnClickListener {

	final CityHeadAdapter adapter;
	private final CityHead city;
	/**
	 * @param city 点击的条目
	 */
	CityHeadClickListener(CityHeadAdapter adapter, CityHead city) {
		this.adapter = adapter;
		this.city = city;
	}

	@Override
	public void onClick(View v) {
		// Casts the adapter's context to Activity, so the adapter must be built with an Activity
		// context. city.id is a string parsed into an Integer.
		CardNavigator.openLink(city.type, (Activity) adapter.context,
				Integer.valueOf(city.id), city.share_url, city.title,
				"");
	}
}
