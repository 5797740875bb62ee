/*
 * Single-permission callback for SendPosterActivity: when the permission is granted it runs the
 * upload manager's add action, and when it is denied it does nothing.
 */
package com.telleza.wxjm.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class SendPosterPermissionListener implements PermissionListener {

    final SendPosterActivity posterActivity;

    SendPosterPermissionListener(SendPosterActivity posterActivity) {
        this.posterActivity = posterActivity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The add action runs only from this callback, so it never runs without the permission.
        posterActivity.uploadManager.onAddClick();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Continues the request rather than stopping it, so the system permission prompt is shown
        // again instead of a custom rationale.
        token.continuePermissionRequest();
    }
}
