/*
 * Runnable that the fragment's delay queue runs to start a load that replaces the list.
 */
package com.telleza.wxjm.ui.fragment;

class PostListRefreshTask implements Runnable {
    final PostListFragment owner;

    PostListRefreshTask(PostListFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.loadPosts(true);
    }
}
