/*
 * Runnable that refreshes a NearbyPeopleFragment from page 1 through its static request entry.
 */
package com.telleza.wxjm.ui.fragment;

class NearbyPeopleRefreshTask implements Runnable {
	
	final NearbyPeopleFragment owner;
	
	NearbyPeopleRefreshTask(NearbyPeopleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NearbyPeopleFragment.request(owner, true);
	}
}
