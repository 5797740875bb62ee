/*
 * Runnable posted by ChannelContentsFragment.loadData to start a delayed refresh load of that
 * fragment.
 */
package com.telleza.wxjm.ui.fragment;

class LoadContentsTask implements Runnable {

    final ChannelContentsFragment fragment;

    LoadContentsTask(final ChannelContentsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.loadContents(true);
    }
}
