/*
 * Handles taps on the category list: it stores the tapped position as the selected index, redraws
 * the category list so the highlight moves, and loads that category's utils into the second
 * adapter.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.util.FindUtil;

class UtilItemClickListener implements AdapterView.OnItemClickListener {

    final CollectUtilActivity activity;

    UtilItemClickListener(CollectUtilActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapterOne.selectedIndex = position;
        activity.adapterOne.notifyDataSetChanged();
        FindUtil findUtil=(FindUtil) activity.adapterOne.getItems().get(position);
        activity.adapterTwo.setItems(findUtil.data);
    }
}
