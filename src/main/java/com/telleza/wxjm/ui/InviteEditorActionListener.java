/*
 * Lets the keyboard's Go action or an Enter key submit the invite code. It uses the same
 * empty-input check as InviteSubmitClickListener.
 */
package com.telleza.wxjm.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * @category 提交邀请码回车监听
 */

class InviteEditorActionListener implements TextView.OnEditorActionListener {
    final InviteActivity activity;

    InviteEditorActionListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // keyEvent can be null when the callback comes from an IME action, so it is checked before
        // its key code is read.
        if (i == EditorInfo.IME_ACTION_GO || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            Editable editable = activity.inviteCodeInput.getText();
            if (editable != null && !editable.toString().isEmpty()) {
                activity.inviteCode = editable.toString();
                activity.submitInviteCode();
            } else {
                activity.showToast("请输入好友的邀请码");
            }
            // Returning true consumes the action; any other action returns false and keeps the
            // default handling.
            return true;
        }
        return false;
    }
}
