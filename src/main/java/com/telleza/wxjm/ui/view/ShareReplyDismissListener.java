/*
 * Click handler that dismisses the reply dialog without submitting the typed text.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class ShareReplyDismissListener implements View.OnClickListener {

    final ShareReplyDialog dialog;

    ShareReplyDismissListener(ShareReplyDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) { dialog.dismiss(); }
}
