/*
 * Click handler that only dismisses the share dialog; it reports no platform.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class ShareDialogDismissListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareDialogDismissListener(ShareDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
