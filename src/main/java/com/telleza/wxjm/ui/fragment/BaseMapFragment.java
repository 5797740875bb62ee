/*
 * Base fragment for AMap screens that inflates a shared map layout, finds the zoom, locate,
 * header, back and footer views, and wires zoom and back clicks to small listener classes. After
 * the activity is created, it passes the saved state to the MapView, takes the map instance, turns
 * off built-in controls and registers itself for load and camera events. The fragment's resume,
 * pause, save and destroy callbacks forward to the MapView. When the map loads, the camera
 * animates to an overridable default position. Zoom buttons step one level, and their enabled
 * state is refreshed after each camera move.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.telleza.wxjm.R;
import com.telleza.wxjm.log.CoordTransform;
import com.telleza.wxjm.log.LatLngPair;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.UrlBuilder;

/**
 * Class Description：地图界面Fragment基类
 */
public class BaseMapFragment extends BaseFragment implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {
    /**
     * initViews must have assigned mapView before onActivityCreated runs. map is set only there,
     * and is replaced whenever the MapView hands out a different instance.
     */
    protected MapView mapView;
    protected AMap map;

    protected ImageView zoomInButton, zoomOutButton, locateButton;
    protected View headerView, backView, footerView;

    /**
     * When a subclass returns false, mapView.onCreate is not called and map is never assigned.
     */
    protected boolean shouldInitMap() {
        return true;
    }

    /**
     * Hook run after setupMap, once for each new map instance the MapView returns.
     */
    protected void onMapReady() {}

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_basemap, container, false);
    }

    @Override
    public void initViews() {
        mapView = (MapView) rootView.findViewById(R.id.map);

        zoomInButton = (ImageView) rootView.findViewById(R.id.iv_zoom_in);
        zoomOutButton = (ImageView) rootView.findViewById(R.id.iv_zoom_out);
        locateButton = (ImageView) rootView.findViewById(R.id.iv_map_locate);

        headerView = rootView.findViewById(R.id.header);
        backView = rootView.findViewById(R.id.btn_back);
        footerView = rootView.findViewById(R.id.layout_bottom);

        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
        backView.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (shouldInitMap()) {
            mapView.onCreate(savedInstanceState);// 此方法必须重写
            // The identity check stops setupMap and onMapReady from running a second time for a
            // map object that is already configured.
            if (map != mapView.getMap()) {// 视图重建后换成新地图
                map = mapView.getMap();
                setupMap();
                onMapReady();
            }
        }
    }

    private void setupMap() {
        map.setOnMapLoadedListener(this);   // 监听地图加载完成
        map.setOnCameraChangeListener(this);// 监听相机移动

        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(false);     // 关闭定位按钮
        settings.setScaleControlsEnabled(false);        // 关闭比例尺
        settings.setCompassEnabled(false);              // 关闭指南针
        settings.setRotateGesturesEnabled(false);       // 屏蔽手势旋转
        settings.setTiltGesturesEnabled(false);         // 屏蔽手势倾斜
        settings.setZoomControlsEnabled(false);         // 关闭缩放控制按钮
        settings.setLogoPosition(1);// 地图logo位置
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView writes its own state into the same bundle that onActivityCreated later
        // passes back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        Logger.logError("mMapView.onPause();");
    }

    @Override
    public void onDestroy() {
        Logger.logError("mMapView.onDestroy()1111;");
        mapView.onDestroy();
        super.onDestroy();
        Logger.logError("mMapView.onDestroy()22222;");
    }

    @Override
    public void onMapLoaded() {
        // Position and zoom come from the two overridable getters. A subclass that returns null
        // for the position leaves the camera where it is.
        LatLng defPos = getDefaultLatLng();

        if (defPos != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(defPos, getDefaultZoom()));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Ignore
    }

    /**
     * Runs after every settled camera move, including the animations started by zoomIn and
     * zoomOut, so the button state follows the zoom that was reached.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        updateZoomButtons();
    }

    /**
     * Steps one level up around the current target and clamps at the map maximum. At zoom 18.5
     * with a maximum of 19 the target is 19, not 19.5. At or above the maximum it only disables
     * the button.
     */
    protected void zoomIn() {
        float maxZoom = map.getMaxZoomLevel();
        CameraPosition curPos = map.getCameraPosition();

        if (curPos.zoom < maxZoom) {
            float zoom = curPos.zoom + 1;
            if (zoom > maxZoom) zoom = maxZoom;
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(curPos.target, zoom);
            map.animateCamera(update);
        } else {
            zoomInButton.setEnabled(false);
        }
    }

    /**
     * Mirror of zoomIn. It steps one level down and clamps at the minimum, so 3.4 with a minimum
     * of 3 becomes 3. At or below the minimum it only disables the button.
     */
    protected void zoomOut() {
        float minZoom = map.getMinZoomLevel();
        CameraPosition curPos = map.getCameraPosition();

        if (curPos.zoom > minZoom) {
            float zoom = curPos.zoom - 1;
            if (zoom < minZoom) zoom = minZoom;
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(curPos.target, zoom);
            map.animateCamera(update);
        } else {
            zoomOutButton.setEnabled(false);
        }
    }

    /**
     * The comparisons are strict, so at zoom 19 with a maximum of 19 zoom-in is disabled while
     * zoom-out stays enabled.
     */
    protected void updateZoomButtons() {
        float minZoom = map.getMinZoomLevel();
        float maxZoom = map.getMaxZoomLevel();
        float curZoom = map.getCameraPosition().zoom;
        zoomInButton.setEnabled(maxZoom > curZoom);
        zoomOutButton.setEnabled(minZoom < curZoom);
    }

    /**
     * Converts the GCJ-02 input to WGS-84 and puts the converted values into the query as strings.
     * It then opens the built URI with ACTION_VIEW. If starting the activity throws, for example
     * when no app can handle the URI, it shows a failure toast instead.
     */
    protected void navigateTo(String name, double gcjLat, double gcjLon) {
        LatLngPair wgsPos = CoordTransform.gcj02ToWgs84(gcjLat, gcjLon);
        UrlBuilder builder = UrlBuilder.create("");
        builder.put("lat", wgsPos.lat + "");
        builder.put("lon", wgsPos.lng + "");
        builder.put("", name + "");

        Uri uri = Uri.parse(builder.build().toString());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(0x20000);
            startActivity(intent);
        } catch (Exception e) {
            showToastResource(R.string.msg_map_navigate_failure);
        }
    }

    /**
     * Subclasses override this to move the initial center. Returning null skips the first camera
     * move in onMapLoaded.
     */
    protected LatLng getDefaultLatLng() {
        // 默认地图中心点
        return new LatLng(30.657508, 104.065772);
    }

    /**
     * Used together with getDefaultLatLng only when the map first finishes loading.
     */
    protected int getDefaultZoom() {
        return 14;
    }
}
