/*
 * Shows one point of interest, read from the key_poi argument, as a marker on an AMap map, with a
 * footer that starts navigation. shouldInitMap checks the position, computes its LatLng and sets
 * up the footer. onMapReady then makes this fragment the info-window adapter and click listener
 * and adds the marker, and onMapLoaded centres the camera on it. The info window is a custom
 * layout whose title and snippet widths are capped at the screen width minus padding.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.Position;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.DensityUtil;

public class PoiMapFragment extends BaseMapFragment implements InfoWindowAdapter,
        OnInfoWindowClickListener {
    /**
     * Padding taken off each side of the screen width to give the widest text allowed in the info
     * window.
     */
    private static final int infoWindowPadding = DensityUtil.dipToPx(28.0F);

    /**
     * Package-visible so NavigateClickListener can read the address and coordinates.
     */
    Position position;
    private LatLng latLng;

    private Marker marker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getParcelable("key_poi");
        }
    }

    @Override
    protected boolean shouldInitMap() {
        // A missing position, or a negative latitude or longitude, gives a toast and returns false
        // before latLng and the footer are set up.
        if (position == null || position.getLat() < 0 || position.getLon() < 0) {
            showToastResource(R.string.api_error_invalid_localtion);
            return false;
        }
        setupMap();
        setupLocateButton();
        return true;
    }

    @Override
    protected void onMapReady() {
        setupMapListeners();
        addMarker();
    }

    private void setupMap() {
        final double latitude = position.getLat();
        final double longitude = position.getLon();
        // latLng is used later by addMarker and by the camera move in onMapLoaded.
        latLng = new LatLng(latitude, longitude);
    }

    private void setupLocateButton() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setOnClickListener(new NavigateClickListener(this));
    }

    private void setupMapListeners() {
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);
    }

    private void addMarker() {
        MarkerOptions mo = new MarkerOptions().anchor(0.5f, 1).position(latLng)
                .title(position.getName()).snippet(position.getAddress())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.placemarker)).draggable(true)
                .period(50);
        // The marker is kept so onMapLoaded can reshow its info window, which happens only if the
        // window is already open.
        marker = map.addMarker(mo);
        marker.showInfoWindow();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        showToast(marker.getTitle());
    }

    @Override
    public void onMapLoaded() {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        if (marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a view, and this null leaves the whole window to that
        // custom layout.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = activity.getLayoutInflater().inflate(R.layout.marker_window, null);
        fillInfoWindow(marker, view);
        return view;
    }

    private void fillInfoWindow(final Marker marker, final View infoWindow) {
        final TextView text = (TextView) infoWindow.findViewById(R.id.title);
        final TextView snippet = (TextView) infoWindow.findViewById(R.id.snippet);

        final String title = marker.getTitle();
        final String snippetStr = marker.getSnippet();
        // Example: on a 1080 px wide screen where 28 dp is 84 px, text may span 1080 - 168 = 912
        // px.
        final int maxTextWidth = AppConfig.getScreenSize(activity).x - infoWindowPadding * 2;

        // 标题
        if (!TextUtils.isEmpty(title)) {
            final String s = title.trim();
            final TextPaint paint = text.getPaint();
            // 动态调整textview宽度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Text narrower than the limit keeps WRAP_CONTENT, while wider text gets its view
            // width fixed to the limit. An empty title or snippet leaves the layout's default
            // text.
            if (paint.measureText(s) >= maxTextWidth) {
                params.width = maxTextWidth;
            }
            text.setLayoutParams(params);
            text.setText(s);
        }
        if (!TextUtils.isEmpty(snippetStr)) {
            final String s = snippetStr.trim();
            final TextPaint paint = snippet.getPaint();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (paint.measureText(s) >= maxTextWidth) {
                params.width = maxTextWidth;
            }
            snippet.setLayoutParams(params);
            snippet.setText(s);
        }
    }
}
