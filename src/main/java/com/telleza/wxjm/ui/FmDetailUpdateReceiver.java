/*
 * Refreshes the FM detail screen's media controller when a broadcast with the UI-update action
 * arrives. Null intents, other actions, and a controller that is still null are ignored.
 */
package com.telleza.wxjm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FmDetailUpdateReceiver extends BroadcastReceiver {

    final FmDetailActivity activity;

    FmDetailUpdateReceiver(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("com.jiangmen.action.UPDATEUI".equals(intent.getAction()) && activity.mediaController != null) {
                activity.mediaController.refresh();
            }
        }
    }
}
