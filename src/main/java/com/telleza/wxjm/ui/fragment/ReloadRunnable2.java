package com.telleza.wxjm.ui.fragment;

/**
 * Reloads the weather and, once that succeeds, the collection list.
 */
class ReloadRunnable2 implements Runnable {
    final StrategyFragment fragment;

    ReloadRunnable2(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadStrategyList();
    }
}
