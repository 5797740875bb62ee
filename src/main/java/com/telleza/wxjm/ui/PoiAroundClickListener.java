/*
 * Opens nearby-place search from SendPosterActivity's city coordinates, and first asks
 * LocationManager for a location when those coordinates are missing.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.LocationManager;

/**
 * 选择位置点击监听
 */
class PoiAroundClickListener implements View.OnClickListener {

    final SendPosterActivity posterActivity;

    PoiAroundClickListener(SendPosterActivity posterActivity) {
        this.posterActivity = posterActivity;
    }

    @Override
    public void onClick(View v) {
        // Coordinates count as known only when city exists and both latitude and longitude are
        // non-zero.
        if(posterActivity.city != null && (posterActivity.city.lat != 0.0 && posterActivity.city.lng != 0.0)) {
            PoiAroundSearchActivity.start(posterActivity, posterActivity.city.lat, posterActivity.city.lng);
        } else {
            // After the locate call, the search still opens if a city exists, using whatever
            // coordinates it holds at that moment, which can still be zero; with no city nothing
            // opens.
            LocationManager.getInstance().locate();
            if (posterActivity.city != null) {
                PoiAroundSearchActivity.start(posterActivity, posterActivity.city.lat, posterActivity.city.lng);
            }
        }
    }
}
