/*
 * Dialog button handler that dismisses the dialog and then confirms the jsResult held by the
 * chrome client's activity, skipping the confirm when it is null.
 */
package com.telleza.wxjm.ui;

import android.content.DialogInterface;

class ShopJsConfirmListener implements DialogInterface.OnClickListener {
    final ShopChromeClient chromeClient;

    ShopJsConfirmListener(ShopChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (chromeClient.activity.jsResult != null) {
            chromeClient.activity.jsResult.confirm();
        }
    }
}
