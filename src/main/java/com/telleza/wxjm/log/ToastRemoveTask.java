package com.telleza.wxjm.log;

import java.util.TimerTask;

/**
 * Removes the toast view once the delay scheduled by FloatToast.show expires.
 */
class ToastRemoveTask extends TimerTask {

    final FloatToast toast;

    ToastRemoveTask(FloatToast toast) {
        super();
        this.toast = toast;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread.
        toast.windowManager.removeView(toast.view);
    }
}
