/*
 * Click handler bound to one plate that opens the plate screen with that plate's id and title,
 * using the owning adapter's fragment activity as the context.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.ui.PlateActivity;

class PlateClickListener implements View.OnClickListener {

    final PlateAdapter adapter;
    final Plate plate;

    PlateClickListener(PlateAdapter adapter, Plate plate) {
        this.adapter = adapter;
        this.plate = plate;
    }

    @Override
    public void onClick(View v) {
        PlateActivity.start(adapter.fragment.activity, plate.getId(), plate.getTitle());
    }
}
