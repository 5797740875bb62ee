/*
 * Drives the resend countdown on ResetPasswordActivity's send-code button by posting itself back
 * through activity.taskQueue once a second. Counting from 60, the value the reset restores, the
 * button stays disabled while it shows 60s to 0s. The next tick re-enables it, puts back the send
 * label and sets the counter to 60 again.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class ResetPasswordCountdownTask implements Runnable {

    final ResetPasswordActivity activity;

    ResetPasswordCountdownTask(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown >= 0) {
            activity.mSendConfirmTxt.setText(activity.countdown + "s");
            activity.mSendConfirmTxt.setEnabled(false);
            // Reposts activity.countdownTask a second later; the counter drops only after the
            // current value is shown.
            activity.taskQueue.postDelayed(activity.countdownTask, 1000);
            activity.countdown--;

        } else {
            activity.mSendConfirmTxt.setEnabled(true);
            activity.mSendConfirmTxt.setText(R.string.send_message);
            activity.countdown = 60;
        }
    }
}
