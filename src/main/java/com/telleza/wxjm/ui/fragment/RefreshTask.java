/*
 * Runnable that asks the discover fragment to reload its topic list as a refresh when run.
 */
package com.telleza.wxjm.ui.fragment;

class RefreshTask implements Runnable {

    final DiscoverFragment fragment;

    RefreshTask(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestTopicList(true);
    }
}
