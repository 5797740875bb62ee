/*
 * Stand-in for the AMap 3D map SDK (its native map cannot run here): the map's control settings.
 * This map draws no controls, so they are only kept.
 */
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButton;
    private boolean scaleControls;
    private boolean compass;
    private boolean rotateGestures;
    private boolean tiltGestures;
    private boolean zoomControls = true;
    private int logoPosition;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
