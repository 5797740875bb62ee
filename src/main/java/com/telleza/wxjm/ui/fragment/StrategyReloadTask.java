/*
 * Wraps a replacing reload of ChannelStrategyListFragment by calling requestData(true) with the
 * current page.
 */
package com.telleza.wxjm.ui.fragment;

class StrategyReloadTask implements Runnable {
	final ChannelStrategyListFragment fragment;
	
	StrategyReloadTask(ChannelStrategyListFragment listFragment) {
		fragment = listFragment;
	}
	
	@Override
	public void run() {
		fragment.requestData(true);
	}

}
