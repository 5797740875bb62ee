/*
 * Shows the server-error toast and, if the activity has a swipe-refresh view, stops its refresh
 * spinner.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

final class CityHeadFailRunnable implements Runnable {

	final NoticeCityHeadActivity activity;

	CityHeadFailRunnable(NoticeCityHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showToast(R.string.tip_server_error);
		if (activity.swipeRefresh != null) {
			activity.swipeRefresh.setRefreshing(false);
		}
	}
}
