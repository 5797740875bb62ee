/*
 * Gives ChannelStrategyListFragment its no-network feedback: a toast, then stopping the refresh
 * spinner when the layout still exists.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

class StrategyErrorTask implements Runnable {
	final ChannelStrategyListFragment fragment;
	
	StrategyErrorTask(ChannelStrategyListFragment listFragment) {
		fragment = listFragment;
	}
	
	@Override
	public void run() {
		fragment.showToastResource(R.string.no_network);
		if(fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
		}

	}

}
