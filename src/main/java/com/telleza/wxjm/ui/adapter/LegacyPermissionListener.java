/*
 * Dexter camera-permission callback that CollectItemClickListener uses on API 22 and below. A
 * grant opens the QR CaptureActivity with the owning UtilityAdapter's context, and a denial is
 * ignored.
 */
package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.qr.CaptureActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class LegacyPermissionListener implements PermissionListener {
    final CollectItemClickListener parent;

    LegacyPermissionListener(CollectItemClickListener parent) {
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
        // Continues the request immediately, without showing a rationale first.
        token.continuePermissionRequest();
    }
}
