/*
 * Shows the network-unavailable toast on the like notice screen and stops its refresh spinner when
 * one exists.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class LoveRefreshRunnable implements Runnable {
  final NoticeLoveActivity activity;

  LoveRefreshRunnable(NoticeLoveActivity activity){
    this.activity=activity;
  }

	@Override
	public void run() {
    this.activity.showToast(R.string.tips_network_unavailable);
		if (this.activity.swipeRefresh != null) {
      this.activity.swipeRefresh.setRefreshing(false);
		}
	}
}
