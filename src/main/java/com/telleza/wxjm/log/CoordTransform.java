/*
 * Converts coordinates between WGS-84 and GCJ-02. wgs84ToGcj02 adds an offset that delta computes
 * from the two transform polynomials, and gcj02ToWgs84 inverts this by bisecting around its input
 * with repeated forward calls. Points that isOutOfChina places outside its box pass through
 * unchanged in both directions.
 */
package com.telleza.wxjm.log;

public class CoordTransform {

    // 判断是否需要转换
    public static boolean isOutOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293
                || lat > 55.8271;
    }

    // 纬度 转换
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math
                .sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y
                * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    // 经度 转换
    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math
                .sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x
                / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    // WGS-84 转 国测局GCJ
    public static LatLngPair wgs84ToGcj02(double lat, double lng) {
        LatLngPair latLng = new LatLngPair();
        if (isOutOfChina(lat, lng)) {
            latLng.lat = lat;
            latLng.lng = lng;
            return latLng;
        }
        LatLngPair delta = delta(lat, lng);
        latLng.lat = lat + delta.lat;
        latLng.lng = lng + delta.lng;
        return latLng;
    }

    /**
     * Turns the polynomial outputs into degree offsets by dividing by the meridian and parallel
     * radii of curvature at this latitude, which are built from axis a and squared eccentricity
     * ee; wgs84ToGcj02 adds the returned pair to its input field by field.
     */
    private static LatLngPair delta(double lat, double lng) {
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLngPair(dLng, dLat);
    }


    // 国测局GCJ 转 WGS-84
    public static LatLngPair gcj02ToWgs84(double lat, double lng) {
        // Stops once both residuals are under 1e-6 degrees or after 18 passes, when each
        // 0.02-degree range has been halved down to about 7.6e-8.
        double threshold = 0.000001;
        double minLat = lat - 0.01;
        double minLng = lng - 0.01;
        double maxLat = lat + 0.01;
        double maxLng = lng + 0.01;
        int maxIteration = 18;


        // The residual at the box's lower corner is the sign reference: if the midpoint residual
        // has the same sign, the answer lies above the midpoint, so the lower bound moves up.
        LatLngPair delta = wgs84ToGcj02(minLat, minLng);
        double deltaLat = lat - delta.lat;
        double deltaLng = lng - delta.lng;

        LatLngPair result = new LatLngPair();

        while (true) {
            result.lat = (minLat + maxLat) / 2;
            result.lng = (minLng + maxLng) / 2;
            LatLngPair temp = wgs84ToGcj02(result.lat, result.lng);

            delta.lat = lat - temp.lat;
            delta.lng = lng - temp.lng;

            if (Math.abs(delta.lat) < threshold &&
                    Math.abs(delta.lng) < threshold) {
                break;
            }
            if (delta.lat * deltaLat > 0) {
                minLat = result.lat;
            } else {
                maxLat = result.lat;
            }
            if (delta.lng * deltaLng > 0) {
                minLng = result.lng;
            } else {
                maxLng = result.lng;
            }
            if (--maxIteration <= 0) {
                break;
            }
        }
        return result;
    }

}
