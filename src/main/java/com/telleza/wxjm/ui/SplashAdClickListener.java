/*
 * Handles taps on the splash ad. When the ad has a non-empty url, it cancels both pending splash
 * callbacks, opens the url in CusWebViewActivity titled with the ad name, and finishes the splash.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.view.View;

class SplashAdClickListener implements View.OnClickListener
{
    final SplanActivity activity;

    SplashAdClickListener(SplanActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (activity.splashAd.url != null && !TextUtils.isEmpty(activity.splashAd.url))
        {
            // Removing both callbacks stops the timeout and countdown from running against the
            // finished splash.
            activity.taskRunner.removeCallbacks(activity.timeoutRunnable);
            activity.taskRunner.removeCallbacks(activity.countdownTask);
            CusWebViewActivity.launch(activity, activity.splashAd.url, activity.splashAd.name);
            activity.finish();
        }
    }
}
