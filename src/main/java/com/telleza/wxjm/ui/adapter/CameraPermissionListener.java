/*
 * Dexter single-permission callback for the camera, created by CollectItemClickListener. When the
 * permission is granted it opens the QR CaptureActivity with the owning UtilityAdapter's context;
 * when it is denied nothing happens.
 */
package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.qr.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class CameraPermissionListener implements PermissionListener {
    final CollectItemClickListener parent;

    CameraPermissionListener(CollectItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse grantedResponse) {
        CaptureActivity.start(parent.owner.context);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse deniedResponse) {

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Resumes the request at once, so no rationale is shown before the user is asked again.
        token.continuePermissionRequest();
    }
}
