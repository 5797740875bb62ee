/*
 * Wraps a replacing reload of CityLifeListFragment by calling requestData(true) with the
 * fragment's current page.
 */
package com.telleza.wxjm.ui.fragment;

class CityLifeReloadTask implements Runnable {
	final CityLifeListFragment fragment;
	
	CityLifeReloadTask(CityLifeListFragment listFragment) {
		fragment = listFragment;
	}
	
	@Override
	public void run() {
		fragment.requestData(true);
	}

}
