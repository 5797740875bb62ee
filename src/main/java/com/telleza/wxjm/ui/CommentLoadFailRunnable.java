/*
 * Runs when comments cannot be loaded for lack of network: it shows a toast and resets the refresh
 * spinner and the adapter's loading flag.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class CommentLoadFailRunnable implements Runnable {
	final CommentListActivity activity;
	
	CommentLoadFailRunnable(CommentListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showToast(R.string.network_unavailable);
		activity.refreshLayout.setRefreshing(false);
		activity.adapter.setLoading(false);
	}
}
