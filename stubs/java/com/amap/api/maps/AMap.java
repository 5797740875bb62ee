/*
 * Stand-in for the AMap 3D map SDK (its native map, tiles and servers cannot run here): the map
 * of a MapView. It keeps its markers and camera position, tells its listeners of camera moves,
 * map load, taps and marker/info-window clicks, and has MapView draw the markers.
 */
package com.amap.api.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Marker.Host host = new MarkerHost();
    private CameraPosition camera = new CameraPosition(new LatLng(30.657508, 104.065772), 10f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        setCamera(new CameraPosition(target, zoom), true);
    }

    /** Moves on the next frame, as an animation would end. */
    public void animateCamera(final CameraUpdate update) {
        view.post(new Runnable() {
            @Override
            public void run() {
                moveCamera(update);
            }
        });
    }

    void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.requestLayout();
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(position);
            }
        }
    }

    List<Marker> markers() {
        return markers;
    }

    Marker infoMarker() {
        return infoMarker;
    }

    /**
     * MapView calls this once, on the main loop pass after onCreate, when nothing but the plain
     * background has been drawn. The SDK's onMapLoaded instead waits for its map to finish
     * loading.
     */
    void mapLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void tapMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    void tapMarker(Marker marker) {
        boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!handled) {
            host.showInfoWindow(marker);
        }
    }

    void tapInfoWindow() {
        if (infoWindowClickListener != null && infoMarker != null) {
            infoWindowClickListener.onInfoWindowClick(infoMarker);
        }
    }

    private View buildInfoWindow(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window != null) {
            return window;
        }
        View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
        if (contents == null) {
            if (marker.getTitle() == null && marker.getSnippet() == null) {
                return null;
            }
            TextView text = new TextView(view.getContext());
            String snippet = marker.getSnippet();
            text.setText(marker.getTitle() + (snippet == null ? "" : "\n" + snippet));
            text.setTextColor(Color.BLACK);
            contents = text;
        }
        contents.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * view.getResources().getDisplayMetrics().density);
        contents.setPadding(pad, pad, pad, pad);
        return contents;
    }

    private final class MarkerHost implements Marker.Host {
        @Override
        public void showInfoWindow(Marker marker) {
            infoMarker = marker;
            view.setInfoWindow(buildInfoWindow(marker));
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoMarker == marker && view.hasInfoWindow();
        }

        @Override
        public void redraw() {
            view.invalidate();
        }
    }
}
