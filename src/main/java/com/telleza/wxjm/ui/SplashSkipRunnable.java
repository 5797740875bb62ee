/*
 * When run, moves the splash activity on to the main screen.
 */
package com.telleza.wxjm.ui;

class SplashSkipRunnable implements Runnable {
    final SplanActivity activity;

    SplashSkipRunnable(SplanActivity splanActivity) {
        this.activity = splanActivity;
    }

    @Override
    public void run() {
        activity.goToMain();
    }
}
