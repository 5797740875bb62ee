/*
 * Delayed task from CityLifeFragment.loadData that reloads the current page as a refresh, which
 * replaces the list.
 */
package com.telleza.wxjm.ui.fragment;

class LoadMoreRunnable implements Runnable {

    final CityLifeFragment fragment;

    LoadMoreRunnable(CityLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestPage(true);
    }
}
