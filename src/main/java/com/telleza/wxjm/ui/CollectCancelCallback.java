/*
 * Handles the result of an un-favorite request: success shows a toast, clears the item's collect
 * flag and redraws the adapter so the row updates, while failure only shows a toast and keeps the
 * flag.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.manager.FavoriteResultCallback;

class CollectCancelCallback implements FavoriteResultCallback {
	final CollectClickListener parent;
	
	CollectCancelCallback(CollectClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess() {
		parent.adapter.activity.showToast("取消了收藏");
		parent.item.collect = false;
		parent.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure() {
		parent.adapter.activity.showToast("取消收藏失败");
	}
}
