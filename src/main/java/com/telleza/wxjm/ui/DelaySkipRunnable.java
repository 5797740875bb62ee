/*
 * When run, tells the ad request's splash activity to leave for the main screen.
 */
package com.telleza.wxjm.ui;

class DelaySkipRunnable implements Runnable {
    final SplashAdRequest host;

    DelaySkipRunnable(SplashAdRequest splashAdRequest) {
        this.host = splashAdRequest;
    }

    @Override
    public void run() {
        host.activity.goToMain();
    }
}
