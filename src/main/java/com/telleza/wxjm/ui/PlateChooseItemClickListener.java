/*
 * Ends the plate picker when a row is tapped. The chosen plate's id and title go back to the
 * caller as RESULT_OK extras under plate_id and plate_title.
 */
package com.telleza.wxjm.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.group.Plate;

class PlateChooseItemClickListener implements AdapterView.OnItemClickListener {

    final PlateChooseActivity activity;

    PlateChooseItemClickListener(PlateChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //finish
        Intent intent = new Intent();
        Plate item = (Plate) activity.adapter.getItem(position);
        intent.putExtra("plate_id", item.getId());
        intent.putExtra("plate_title", item.getTitle());
        // The result has to be set before finish() so that it travels back with the closing
        // activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
