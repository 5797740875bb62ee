/*
 * Single owner of the map location client: locate starts or replays an attempt, LocationListener
 * finishes it, and a timeout task posted on the main looper bounds how long it may run.
 * locateState starts at 1, becomes 2 while locating, 4 on success and 8 on failure, and 16 is also
 * checked. It is shared with the listener as package fields along with city and lastLocateTime,
 * and the last valid city is kept as JSON in SettingsStore across launches.
 */
package com.telleza.wxjm.manager;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.event.LocateEvent;
import com.telleza.wxjm.log.JsonUtils;
import com.telleza.wxjm.log.SettingsStore;

public final class LocationManager {
    private static LocationManager instance;
    private AMapLocationClientOption clientOption;

    /**
     * Static so LocationListener can ask for the last known location; it is created in the private
     * constructor, so it exists only after getInstance has run.
     */
    static AMapLocationClient client;
    City city;
    int locateState = 1;

    private LocateTimeoutTask timeoutTask = new LocateTimeoutTask(this);
    private AMapLocationListener listener = new LocationListener(this);

    /**
     * Bound to the main looper, so the timeout task runs on the main thread whichever thread
     * called locate.
     */
    private Handler handler = new Handler(MyApplication.gContext.getMainLooper());
    long lastLocateTime;

    /**
     * MyApplication.gContext must be set before the first getInstance call, since the handler and
     * the client both use it.
     */
    private LocationManager() {
        client = new AMapLocationClient(MyApplication.gContext);
        initOption();
        // Starting from 0 makes needLocate true on the first locate even when a cached city was
        // loaded.
        lastLocateTime = 0;
        loadCity();
    }

    final void saveCity() {
        String cityModel = JsonUtils.toJson(city);
        SettingsStore.getInstance().put("location_city_model", cityModel);
    }

    private void initOption() {
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(true);
        // Fixes repeat every 2000 ms, but the listener stops the client after the first one, so
        // each attempt yields one fix.
        clientOption.setOnceLocation(false);
        clientOption.setWifiActiveScan(true);
        clientOption.setMockEnable(false);
        clientOption.setInterval(2000);
        client.setLocationOption(clientOption);
    }

    private void loadCity() {
        String cityModel = SettingsStore.getInstance().getString("location_city_model");
        if (!TextUtils.isEmpty(cityModel)) {
            try {
                city = JsonUtils.fromJson(cityModel, City.class);
                // A cached city is kept only if it passes the same validity check as a live fix.
                if (!isValidCity(city)) {
                    city = null;
                }
            } catch (Exception e) {
                // an unreadable cached city is ignored
            }

        }
    }

    public static boolean isValidCity(City city) {
        return city != null && (city.lat > 0 || city.lng > 0);
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void locate() {
        // The default timeout is 10,000 ms.
        locate(10 * 1000);
    }

    public void locate(long timeout) {
        // needLocate is true an hour (3,600,000 ms) after the last success or after a failure.
        // Until the first success lastLocateTime is 0, so a second call during an attempt restarts
        // it instead of replaying state 2.
        if (needLocate()) {
            locateState = 2;
            BusHelper.postEvent(new LocateEvent(1002));
            client.setLocationListener(listener);
            client.startLocation();
            scheduleTimeout(timeout);
        } else {
            // Within the hour, state 2 replays the locating event and restarts the timeout window,
            // and state 4 replays success; any other state posts nothing.
            switch (locateState) {
                case 2:
                    BusHelper.postEvent(new LocateEvent(1002));
                    scheduleTimeout(timeout);
                    break;
                case 4:
                    BusHelper.postEvent(new LocateEvent(1000));
                    break;
            }
        }
    }

    /**
     * Also removes any pending timeout, so a manual stop keeps the timeout task from running
     * later.
     */
    public void stopLocate() {
        client.stopLocation();
        client.unRegisterLocationListener(listener);
        handler.removeCallbacks(timeoutTask);
    }

    public City getCity() {
        return city;
    }

    private boolean needLocate() {
        return System.currentTimeMillis() - lastLocateTime >= 1 * 60 * 60 * 1000 || locateState == 8 || locateState == 16;
    }

    private void scheduleTimeout(long timeout) {
        // Removing first keeps at most one pending timeout, so repeated calls extend the wait
        // instead of stacking tasks.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeout);
    }

    final void cancelTimeout(){
        handler.removeCallbacks(timeoutTask);
    }
}
