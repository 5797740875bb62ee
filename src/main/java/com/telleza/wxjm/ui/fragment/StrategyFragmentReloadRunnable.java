/*
 * Deferred task that calls loadStrategyList, starting the weather-then-content request chain
 * again.
 */
package com.telleza.wxjm.ui.fragment;

class StrategyFragmentReloadRunnable implements Runnable {
    final StrategyFragment fragment;

    StrategyFragmentReloadRunnable(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadStrategyList();
    }
}
