/*
 * Parses a JSON list of positions from the fragment arguments in onCreate, then lets the base map
 * fragment ask shouldInitMap whether to build the map at all. onMapReady adds one marker per
 * position and routes info-window clicks back to this fragment, which toasts the marker's title.
 * The positions list is the only shared state: it is filled once in onCreate and read by the later
 * map callbacks, so those only see data after onCreate has run.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.Position;
import com.telleza.wxjm.log.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Map with one marker for each POI of the "key_data" argument, a JSON array of positions; the
 * camera starts on the first one.
 */
public class MultiPoiMapFragment extends BaseMapFragment implements OnInfoWindowClickListener {

    List<Position> positions = new ArrayList<Position>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // A missing bundle, a missing or empty string, or JSON that parses to null all leave
        // positions empty, which shouldInitMap then reports with an error toast.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("key_data"))) {
            // The anonymous TypeToken subclass carries the full generic type List<Position>, which
            // a plain class literal cannot express.
            List<Position> list = JsonUtils.fromJson(bundle.getString("key_data"),
                    new TypeToken<List<Position>>() {}.getType());
            if (list != null) {
                positions.addAll(list);
            }
        }
    }

    @Override
    protected boolean shouldInitMap() {
        if (positions.isEmpty()) {
            showToastResource(R.string.api_error_invalid_localtion);
            return false;
        }
        return true;
    }

    @Override
    protected void onMapReady() {
        map.setOnInfoWindowClickListener(this);
        for (Position position : positions) {
            // anchor(0.5f, 1) puts the bottom centre of the placemarker icon on the coordinate;
            // title and snippet fill the info window, whose click shows the title.
            map.addMarker(new MarkerOptions().anchor(0.5f, 1)
                    .position(new LatLng(position.getLat(), position.getLon()))
                    .title(position.getName()).snippet(position.getAddress())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.placemarker)));
        }
    }

    @Override
    protected LatLng getDefaultLatLng() {
        // onMapLoaded centres the camera here.
        Position first = positions.get(0);
        // Reads index 0 unguarded, so it depends on positions being non-empty, the case
        // shouldInitMap rejects.
        return new LatLng(first.getLat(), first.getLon());
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        showToast(marker.getTitle());
    }
}
