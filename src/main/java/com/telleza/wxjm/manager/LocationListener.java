/*
 * Handles the first fix from the map location client: it stops further updates, fills the
 * manager's shared City and reports success or failure through LocateEvent codes and the
 * is_located setting. It writes LocationManager's package fields directly, so the two classes must
 * agree on the locateState values.
 */
package com.telleza.wxjm.manager;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.event.LocateEvent;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.SettingsStore;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.Date;

class LocationListener implements AMapLocationListener {
    final LocationManager manager;

    LocationListener(LocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Cancelling the timeout and stopping the client first means the timeout task cannot fire
        // after a result, and the repeating two-second updates end after this single fix.
        manager.cancelTimeout();
        manager.stopLocate();
        if (location == null) {
            // A null fix falls back to the client's last known location before the attempt is
            // reported as failed.
            location = LocationManager.client.getLastKnownLocation();
        }
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            String cityCode = "";
            String desc = "";
            Bundle bundle = location.getExtras();
            // Without extras, cityCode and desc stay empty strings.
            if (bundle != null) {
                cityCode = bundle.getString("citycode");
                desc = bundle.getString("desc");
            }
            // The City object is reused across fixes, so anyone holding getCity's result sees it
            // change in place.
            if (manager.city == null) {
                manager.city = new City();
            }
            manager.city.lat = lat;
            manager.city.lng = lng;
            manager.city.cityCode = cityCode;
            manager.city.desc = desc;
            manager.city.location = location;
            LogUtil.i("LocateManager", "定位成功:" + String.valueOf(manager.city));
            Logger.logError("LocateManager", "定位成功:[" + lng + "," + lat + "]\n精    度    :" + location.getAccuracy() + "米\n定位方式:" + location.getProvider() + "\n定位时间:" + new Date(location.getTime()).toLocaleString() + "\n城市编码:" + cityCode + "\n位置描述:" + desc + "\n省:" + location.getProvince() + "\n市:" + location.getCity() + "\n区(县):" + location.getDistrict() + "\n区域编码:" + location.getAdCode());
            // The check needs lat or lng above zero: lat 31.2, lng 121.5 sets state 4 and event
            // 1000, while lat 0, lng 0 sets state 8 and event 1001.
            if (LocationManager.isValidCity(manager.city)) {
                // Only success resets lastLocateTime, which keeps needLocate false for the next
                // hour; failure state 8 makes the next locate call retry at once.
                manager.lastLocateTime = System.currentTimeMillis();
                manager.locateState = 4;
                SettingsStore.getInstance().put("is_located", true);
                BusHelper.postEvent(new LocateEvent(1000));
                manager.saveCity();
            } else {
                manager.locateState = 8;
                SettingsStore.getInstance().put("is_located", false);
                BusHelper.postEvent(new LocateEvent(1001));
                LogUtil.e("LocateManager", "定位失败.");
            }
        } else {
            manager.locateState = 8;
            SettingsStore.getInstance().put("is_located", false);
            BusHelper.postEvent(new LocateEvent(1001));
            LogUtil.e("LocateManager", "定位失败.");
        }

    }
}
