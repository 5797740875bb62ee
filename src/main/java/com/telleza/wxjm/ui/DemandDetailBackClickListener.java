/*
 * Closes the demand detail screen when the view it is attached to is clicked, by finishing the
 * activity passed in.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class DemandDetailBackClickListener implements View.OnClickListener {

    final DemandDetailActivity activity;

    DemandDetailBackClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
