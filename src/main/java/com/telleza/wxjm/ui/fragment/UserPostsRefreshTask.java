/*
 * Runnable that issues a refresh request on a UserPostsFragment through its static request entry.
 */
package com.telleza.wxjm.ui.fragment;

class UserPostsRefreshTask implements Runnable {
	
	final UserPostsFragment owner;
	
	UserPostsRefreshTask(UserPostsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		UserPostsFragment.request(owner, true);
	}
}
