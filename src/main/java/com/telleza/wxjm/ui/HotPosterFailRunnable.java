/*
 * Failure path for the hot-poster list: toasts the failed-data message, stops any refresh spinner,
 * sets footer load state 2 and clears loadingMore.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class HotPosterFailRunnable implements Runnable {
	final HotPosterActivity activity;

	HotPosterFailRunnable(HotPosterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showToast(R.string.failed_get_data);
		if (activity.refreshLayout != null) {
			activity.refreshLayout.setRefreshing(false);
		}
		activity.adapter.setLoadState(2);
		activity.loadingMore = false;
	}
}
