/*
 * Handles the outcome of a score reward request for SpecialActivity. Success shows the reward
 * dialog with the amount, and failure shows the error text as a toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.manager.ResultCallback;
import com.telleza.wxjm.ui.view.GetSuccessDialog;

class ScoreRewardCallback implements ResultCallback {
    final SpecialActivity activity;

    ScoreRewardCallback(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String amount) {
        // The dialog is created once and kept on the activity, so later rewards rebind and reuse
        // the same instance.
        if (activity.successDialog == null) {
            activity.successDialog = GetSuccessDialog.create(activity);
        }
        activity.successDialog.bindData(activity.detail.score.img, amount);
        activity.successDialog.show();

    }

    @Override
    public void onFailure(String errorMsg) {
        activity.showToast(errorMsg);
    }
}
