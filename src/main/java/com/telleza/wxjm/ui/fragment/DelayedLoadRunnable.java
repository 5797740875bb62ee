/*
 * Runnable that starts a refreshing data load on the given riches list fragment through its static
 * requestData helper when run.
 */
package com.telleza.wxjm.ui.fragment;

class DelayedLoadRunnable implements Runnable {

    final RichesListFragment fragment;

    DelayedLoadRunnable(RichesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RichesListFragment.requestData(fragment, true);
    }
}
