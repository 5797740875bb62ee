/*
 * Receives the outcome of a single Dexter permission request made from PersonalHomePageActivity.
 * Only a grant leads anywhere: it starts the image uploader's add action.
 */
package com.telleza.wxjm.ui;

import com.karumi.dexter.listener.PermissionGrantedResponse;

class PermissionCallback implements com.karumi.dexter.listener.single.PermissionListener {

    final PersonalHomePageActivity activity;

    PermissionCallback(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        activity.imageUploader.onAddClick();
    }

    /**
     * A denial is ignored, so the add action simply does not start.
     */
    @Override
    public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse response) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest request, com.karumi.dexter.PermissionToken token) {
        // Continuing the token lets the system prompt go ahead without any custom rationale being
        // shown first.
        token.continuePermissionRequest();
    }
}
