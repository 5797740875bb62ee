package com.telleza.wxjm.data.model;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;

/**
 * The user's located city (client only); cached as JSON, without the raw AMap fix.
 */
public class City implements Serializable {
    public double lat;
    public double lng;
    public String cityCode;
    public String desc;
    public transient AMapLocation location;

    @Override
    public String toString() {
        return "City{lat=" + lat + ", lng=" + lng + ", cityCode='" + cityCode + "', desc='" + desc + "'}";
    }
}
