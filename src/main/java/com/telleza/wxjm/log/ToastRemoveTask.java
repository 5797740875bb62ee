package com.telleza.wxjm.log;

import android.os.Looper;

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
        // The Timer fires on its own thread; the view is removed on the main thread it was added on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.windowManager.removeView(toast.view);
        } else {
            toast.view.post(this);
        }
    }
}
