/*
 * Thin wrappers over the support library's LocalBroadcastManager, bound to the application
 * context, so broadcasts stay inside this process. A receiver must be unregistered with the same
 * object it was registered with.
 */
package com.telleza.wxjm.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.telleza.wxjm.MyApplication;

public class LocalBroadcastHelper {
    public static void registerReceiver2(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(MyApplication.gContext).registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver2(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(MyApplication.gContext).unregisterReceiver(receiver);
    }

    public static void sendBroadcast2(Intent intent) {
        LocalBroadcastManager.getInstance(MyApplication.gContext).sendBroadcast(intent);
    }
}
