/*
 * Click handler that sends a tap on the back view to the back handling of the activity hosting its
 * BaseMapFragment.
 */
package com.telleza.wxjm.ui.fragment;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseMapFragment fragment;

    BackClickListener(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        activity.onBackPressed();
    }
}
