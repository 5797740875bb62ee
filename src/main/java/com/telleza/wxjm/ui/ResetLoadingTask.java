/*
 * Runnable that clears MainActivity's exitPending flag when run, ending the pending exit
 * confirmation.
 */
package com.telleza.wxjm.ui;

/**
 * 恢复退出确认状态。
 */
class ResetLoadingTask implements Runnable {
    final MainActivity owner;

    ResetLoadingTask(MainActivity outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        owner.exitPending = false;
    }
}
