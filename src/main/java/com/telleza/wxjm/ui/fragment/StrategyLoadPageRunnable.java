/*
 * Calls the fragment's loadPage(true) when run, so a refresh load can be queued as a task.
 */
package com.telleza.wxjm.ui.fragment;

class StrategyLoadPageRunnable implements Runnable {
    final StrategyListFragment fragment;
    StrategyLoadPageRunnable(StrategyListFragment fragment){
            this.fragment = fragment;
        }
        @Override
        public void run() {
            fragment.loadPage(true);
        }
    }
