package com.telleza.wxjm.log;

/**
 * A latitude and longitude in degrees.
 */
public class LatLngPair {
    public double lat;
    public double lng;

    public LatLngPair() {
    }

    public LatLngPair(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }
}
