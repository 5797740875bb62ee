/*
 * Cancel button of the alert dialog from CusWebChromeClient.onJsAlert: it dismisses the dialog and
 * cancels the stored JsResult, which releases the waiting page script; a null result is skipped.
 */
package com.telleza.wxjm.ui;

import android.content.DialogInterface;

class JsCancelListener implements DialogInterface.OnClickListener {
    final CusWebChromeClient chromeClient;

    JsCancelListener(CusWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (chromeClient.activity.jsResult != null) {
            chromeClient.activity.jsResult.cancel();
        }
    }
}
