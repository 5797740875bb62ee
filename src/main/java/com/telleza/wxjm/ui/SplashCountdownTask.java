/*
 * Updates the splash skip label once per second and reposts the activity's countdownTask until the
 * count falls below zero, then moves to the main screen.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class SplashCountdownTask implements Runnable
{
    int remainingSeconds;
    final SplanActivity activity;

    SplashCountdownTask(SplanActivity activity)
    {
        this.activity = activity;
        // A keep value below 3 is raised to 3, so keep 1 still counts from 3.
        this.remainingSeconds = activity.splashAd.keep >= 3? activity.splashAd.keep : 3;
    }

    public void run()
    {
        activity.mJumpADtxt.setVisibility(View.VISIBLE);
        activity.mJumpADtxt.setText((new StringBuilder("跳过 ")).append(remainingSeconds).append("s").toString());
        // Starting from 3, the label shows 3, 2, 1, 0, and the run that shows 0 calls goToMain.
        remainingSeconds--;
        if (remainingSeconds >= 0)
            activity.taskRunner.postDelayed(activity.countdownTask, 1000L);
        else
            activity.goToMain();
    }
}
