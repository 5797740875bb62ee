/*
 * Closes the NearbyDialog when its close view is clicked, without notifying the dialog's callback.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class NearbyCloseListener implements View.OnClickListener {

    final NearbyDialog dialog;

    NearbyCloseListener(NearbyDialog nearbyDialog) {
        dialog = nearbyDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
