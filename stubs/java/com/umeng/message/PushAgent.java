/*
 * Stand-in for the Umeng push SDK, which cannot run here (no push servers, no device token).
 * It keeps the handlers the app sets and a registration id that is a local value, generated once
 * and kept in the app's preferences. It never contacts anything.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "umeng_push_standin";
    private static final String KEY_ID = "registration_id";
    private static PushAgent instance;

    private final SharedPreferences prefs;
    private boolean debugMode;
    private boolean enabled;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public boolean isRegistered() {
        return getRegistrationId().length() > 0;
    }

    public String getRegistrationId() {
        return prefs.getString(KEY_ID, "");
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers locally: the first call creates the registration id. */
    public void enable() {
        enabled = true;
        if (!isRegistered()) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        if (debugMode) {
            Log.d("PushAgent", "enabled, registration id " + getRegistrationId());
        }
    }

    public void onAppStart() {
        if (debugMode) {
            Log.d("PushAgent", "app start, enabled=" + enabled);
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }
}
