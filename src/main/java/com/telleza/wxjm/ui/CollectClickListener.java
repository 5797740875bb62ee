/*
 * Click handler for a row's favorite control that toggles the item's favorite state through
 * FavoriteManager, choosing the request from the item's current collect flag.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.util.FindUtil$Util;
import com.telleza.wxjm.manager.FavoriteManager;

class CollectClickListener implements View.OnClickListener {
	final FindUtil$Util item;
	final UtilAdapter adapter;
	
	CollectClickListener(UtilAdapter adapter, FindUtil$Util item) {
		this.adapter = adapter;
		this.item =  item;
	}

	@Override
	public void onClick(View v) {
		// The flag is not changed here; only the success callbacks flip it, so a failed request
		// leaves the row showing its old state.
		if (item.collect) {
			FavoriteManager.getInstance().unfavoriteSection(Integer.valueOf(item.id), new CollectCancelCallback(this));
		} else {
			FavoriteManager.getInstance().favoriteSection(Integer.valueOf(item.id), new CollectAddCallback(this));
		}
	}
}
