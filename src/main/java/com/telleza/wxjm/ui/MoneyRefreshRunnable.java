package com.telleza.wxjm.ui;

class MoneyRefreshRunnable implements Runnable {
  final NoticeMoneyActivity activity;

  MoneyRefreshRunnable(NoticeMoneyActivity activity){
    this.activity=activity;
  }

	@Override
	public void run() {
    this.activity.showToast(2131099966);
		if (this.activity.swipeRefresh != null) {
      this.activity.swipeRefresh.setRefreshing(false);
		}
	}
}
