/*
 * Submit button handler for the invite code. Non-empty input is stored in activity.inviteCode
 * before submitInviteCode is called, since that method takes no argument. Empty or null input only
 * shows a prompt toast.
 */
package com.telleza.wxjm.ui;

import android.text.Editable;
import android.view.View;

/**
 * @category 提交邀请码按钮点击监听
 */

class InviteSubmitClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteSubmitClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Editable editable = activity.inviteCodeInput.getText();
        if (editable != null && !editable.toString().isEmpty()) {
            activity.inviteCode = editable.toString();
            activity.submitInviteCode();
        } else {
            activity.showToast("请输入好友的邀请码");
        }
    }
}
