package com.telleza.wxjm.ui;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the POI markers in the order they were added, so a marker's icon slot can be found.
 */
class MarkerIndexHelper {

    private final List<Marker> markers = new ArrayList<>();

    void add(Marker marker) {
        markers.add(marker);
    }

    void clear() {
        markers.clear();
    }

    /**
     * Position of the marker among the added ones; an unknown marker gets Integer.MAX_VALUE,
     * which is past every icon slot.
     */
    int indexOf(Marker marker) {
        int index = markers.indexOf(marker);
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
