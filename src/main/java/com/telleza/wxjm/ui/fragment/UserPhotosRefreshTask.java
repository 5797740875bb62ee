/*
 * Runnable that issues a refresh request on a UserPhotosFragment through its static request entry.
 */
package com.telleza.wxjm.ui.fragment;

class UserPhotosRefreshTask implements Runnable {
	
	final UserPhotosFragment owner;
	
	UserPhotosRefreshTask(UserPhotosFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		UserPhotosFragment.request(owner, true);
	}
}
