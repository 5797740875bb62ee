/*
 * Send button handler that calls submitReply on the reply dialog, the same call the keyboard Send
 * action makes.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class ReplySendClickListener implements View.OnClickListener {

    final ShareReplyDialog dialog;

    ReplySendClickListener(ShareReplyDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) { dialog.submitReply(); }
}
