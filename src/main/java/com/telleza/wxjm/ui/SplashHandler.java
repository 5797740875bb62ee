/*
 * Handler for SplanActivity that decides where the splash screen goes when message 1 arrives.
 * Other messages are ignored.
 */
package com.telleza.wxjm.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;

class SplashHandler extends Handler {
    final SplanActivity activity;

    SplashHandler(SplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // Back is unblocked first, whichever branch follows.
                activity.backBlocked = false;
                // If the stored first flag is false or unset, the pager is shown instead of an ad
                // or the main screen.
                if (!SettingsStore.getInstance().getBoolean("first", false)) {
                    activity.mPager.setVisibility(View.VISIBLE);
                } else if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (activity.splashAd == null
                            || activity.splashAd.image == null
                            || TextUtils.isEmpty(activity.splashAd.image)) {
                        activity.goToMain();
                    } else {
                        activity.showAd();
                        activity.mContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.goToMain();
                }
                break;

            default:
                break;
        }
    }

}
