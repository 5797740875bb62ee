/*
 * Runnable that hands its stored index and result object to handleLoginResult on the activity of
 * its LoginStatusListener when run.
 */
package com.telleza.wxjm.ui;

/**
 * 把回调的结果转交给LoginActivity处理。
 */
class LoginDispatchTask implements Runnable {
    final LoginStatusListener owner;
    final int index;
    final Object any;

    LoginDispatchTask(LoginStatusListener outer, int idx, Object obj) {
        this.owner = outer;
        this.index = idx;
        this.any = obj;
    }

    @Override
    public void run() {
        owner.activity.handleLoginResult(index, any);
    }
}
