/*
 * Opens the map screen centred on the place a post was made. The tap is turned into a Position
 * built from the post's latitude, longitude and address text.
 */
package com.telleza.wxjm.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.data.model.Position;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.MainMapEnterBuilder;

class LocationClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostDetail detail;

    LocationClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Both coordinates must be present; a null or empty lat or lon makes the tap do nothing.
        if (TextUtils.isEmpty(detail.lat) || TextUtils.isEmpty(detail.lon)) return;

        Position position = new Position();
        position.setLat(Double.valueOf(detail.lat));
        position.setLon(Double.valueOf(detail.lon));
        // The address text serves as both the name and the address of the map position.
        position.setName(detail.address);
        position.setAddress(detail.address);

        new MainMapEnterBuilder(adapter.context, 0)
                .setPosition(position)
                .start();
    }
}
