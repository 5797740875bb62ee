/*
 * Delayed task from ChannelListFragment.loadData that fetches the page set there, page 1, as a
 * refresh.
 */
package com.telleza.wxjm.ui.fragment;

class ReloadRunnable implements Runnable {

    final ChannelListFragment fragment;

    ReloadRunnable(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestPage(true);
    }
}
