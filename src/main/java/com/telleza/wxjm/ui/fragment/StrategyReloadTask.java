package com.telleza.wxjm.ui.fragment;

/**
 * Deferred full reload: the response replaces the adapter rows instead of appending.
 */
class StrategyReloadTask implements Runnable {
	final StrategyListFragment2 fragment;
	
	StrategyReloadTask(StrategyListFragment2 listFragment) {
		fragment = listFragment;
	}
	
	@Override
	public void run() {
		fragment.requestData(true);
	}

}
