/*
 * Runnable that asks the owning fragment for a refreshing load, which replaces its list.
 */
package com.telleza.wxjm.ui.fragment;

class NearbyPostRefreshTask implements Runnable {
    final NearbyPostsFragment owner;

    NearbyPostRefreshTask(NearbyPostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadPosts(true);
    }
}
