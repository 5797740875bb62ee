/*
 * Wraps a full reload of TvLiveListFragment by calling loadLiveInfo, which starts the
 * live-info-then-list sequence.
 */
package com.telleza.wxjm.ui.fragment;

class TvLiveLoadTask implements Runnable {
	final TvLiveListFragment fragment;
	
	TvLiveLoadTask(TvLiveListFragment listFragment) {
		fragment = listFragment;
	}
	
	@Override
	public void run() {
		fragment.loadLiveInfo();
	}

}
