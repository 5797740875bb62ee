/*
 * Runnable queued by ExpertListFragment.loadData when users are already listed; it re-requests the
 * current page and replaces the list.
 */
package com.telleza.wxjm.ui.fragment;

class DelayedRefreshTask implements Runnable {
    final ExpertListFragment fragment;
    DelayedRefreshTask(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestData(true);
    }
}
