/*
 * Stand-in for the AMap 3D map SDK (its native map cannot run here): a marker on the map. The map
 * that owns it draws it and shows its info window.
 */
package com.amap.api.maps.model;

public final class Marker {

    /** The map side of a marker (implemented by AMap). */
    public interface Host {
        void showInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);

        void redraw();
    }

    private final Host host;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final float anchorU;
    private final float anchorV;
    private BitmapDescriptor icon;
    private Object object;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setIcon(BitmapDescriptor descriptor) {
        icon = descriptor;
        host.redraw();
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }
}
