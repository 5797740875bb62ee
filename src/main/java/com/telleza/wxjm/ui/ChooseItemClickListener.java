/*
 * Handles a tap in ChooseActivity's plate list. It marks the tapped row as selected in the shared
 * plateAdapter, redraws the list, then loads the topics for that plate.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.group.Plate;

class ChooseItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseActivity activity;

    ChooseItemClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is stored before notifyDataSetChanged so that the redraw already sees the
        // new row. The plate id is then read from the same position.
        activity.plateAdapter.selectedPosition = position;
        activity.plateAdapter.notifyDataSetChanged();
        activity.loadTopics(((Plate) activity.plateAdapter.getItems().get(position)).getId());
    }
}
