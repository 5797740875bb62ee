/*
 * Names a map point: a title and a snippet with a LatLonPoint from the AMap services library, all
 * three given in the constructor.
 */
package com.telleza.wxjm.data.model.group;

import com.amap.api.services.core.LatLonPoint;

public class PoiAddress {
    public String title;
    public LatLonPoint point;
    public String snippet;

    public PoiAddress(String title, LatLonPoint point, String snippet) {
        this.title = title;
        this.point = point;
        this.snippet = snippet;
    }

}
