package com.common.util.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, at once or after a delay. The screens post view work through it,
 * under each of the names they use.
 */
public class DelayedTaskQueue extends Handler {

    public DelayedTaskQueue() {
        super(Looper.getMainLooper());
    }

    public boolean post(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public boolean schedule(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public boolean enqueue(Runnable task) {
        return post(task);
    }

    public void cancel(Runnable task) {
        removeCallbacks(task);
    }

    public boolean a(Runnable task) {
        return post(task);
    }

    public boolean a(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }
}
