/*
 * Dexter listener for the storage permission that the bottom bar's share button requests: a grant
 * starts sharing through the bar, and a denial does nothing.
 */
package com.telleza.wxjm.ui.view;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class PermissionRequestListener implements PermissionListener {

    final StoragePermissionClickListener owner;

    PermissionRequestListener(StoragePermissionClickListener storagePermissionClickListener) {
        owner = storagePermissionClickListener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        owner.bar.share();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest rationale, PermissionToken token) {
        // The request continues without showing a rationale, so the system prompt can appear again
        // after an earlier refusal.
        token.continuePermissionRequest();
    }
}
