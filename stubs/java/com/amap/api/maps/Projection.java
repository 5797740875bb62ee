/*
 * Stand-in for the AMap 3D map SDK (its native map cannot run here): converts between map
 * positions and view pixels with the Web Mercator projection (256-dp tiles) around the camera.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    /**
     * Only target, zoom and view size are used, with no rotation or tilt, both of which the SDK's
     * projection takes into account.
     */
    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.worldSize = 256.0 * density * Math.pow(2, zoom);
        this.width = width;
        this.height = height;
        this.centerX = worldX(target.longitude);
        this.centerY = worldY(target.latitude);
    }

    private double worldX(double lng) {
        return (lng + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng latLng) {
        int x = (int) Math.round(worldX(latLng.longitude) - centerX + width / 2.0);
        int y = (int) Math.round(worldY(latLng.latitude) - centerY + height / 2.0);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = point.x - width / 2.0 + centerX;
        double wy = point.y - height / 2.0 + centerY;
        double lng = wx / worldSize * 360.0 - 180.0;
        double n = Math.PI * (1 - 2 * wy / worldSize);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
