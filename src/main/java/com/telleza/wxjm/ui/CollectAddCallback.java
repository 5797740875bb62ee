/*
 * Handles the result of a favorite request: on success it shows a toast, sets the item's collect
 * flag to true and redraws the list so the row reflects it, while on failure it only shows a toast
 * and leaves the flag as it was.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.manager.FavoriteResultCallback;

class CollectAddCallback implements FavoriteResultCallback {
	final CollectClickListener parent;
	
	CollectAddCallback(CollectClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess() {
		parent.adapter.activity.showToast("收藏成功");
		parent.item.collect = true;
		parent.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure() {
		parent.adapter.activity.showToast("收藏失败");
	}
}
