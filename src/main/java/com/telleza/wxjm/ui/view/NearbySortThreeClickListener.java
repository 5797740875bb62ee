/*
 * Reports value 3 to the NearbyDialog's callback on click and leaves the dialog open; the callback
 * must be non-null.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class NearbySortThreeClickListener implements View.OnClickListener {

    final NearbyDialog dialog;

    NearbySortThreeClickListener(NearbyDialog nearbyDialog) {
        dialog = nearbyDialog;
    }


    @Override
    public void onClick(View v) {
        dialog.callback.onValueChanged(3);
    }
}
