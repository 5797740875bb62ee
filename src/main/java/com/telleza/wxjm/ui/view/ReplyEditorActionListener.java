/*
 * Keyboard action handler for the reply dialog that calls submitReply when the IME reports Send or
 * an unspecified action.
 */
package com.telleza.wxjm.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ReplyEditorActionListener implements TextView.OnEditorActionListener {

    final ShareReplyDialog dialog;

    ReplyEditorActionListener(ShareReplyDialog dialog) { this.dialog = dialog; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;

        switch (actionId) {
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_SEND:
                // If a key event comes with the action, only its ACTION_UP submits, so a down/up
                // pair sends once; the down event is still reported as handled.
                if (event != null && event.getAction() != KeyEvent.ACTION_UP) break;
                dialog.submitReply();
                break;
            default:
                // Any other action returns false, which leaves it to the editor's default
                // handling.
                handled = false;
                break;
        }
        return handled;
    }
}
