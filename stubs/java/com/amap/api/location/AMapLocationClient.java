/*
 * Stand-in for the AMap location client (it needs GPS, scans and AMap servers). The position is a
 * setting: System property "wxjm.location" as "lat,lng", by default the Chengdu city centre
 * (30.657508,104.065772). startLocation reports it to the listener on the main looper, then again
 * every interval unless the option asks for one fix. An unreadable setting reports null.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AMapLocationClient {
    private static final String DEFAULT_LOCATION = "30.657508,104.065772";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnown;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        AMapLocation fix = readSetting();
        if (fix != null) {
            lastKnown = fix;
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(report, Math.max(1000, option.getInterval()));
        }
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }

    private static AMapLocation readSetting() {
        String value = System.getProperty("wxjm.location", DEFAULT_LOCATION);
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            AMapLocation fix = new AMapLocation("lbs");
            fix.setLatitude(Double.parseDouble(parts[0].trim()));
            fix.setLongitude(Double.parseDouble(parts[1].trim()));
            fix.setAccuracy(30f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            fix.setExtras(new Bundle());
            return fix;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
