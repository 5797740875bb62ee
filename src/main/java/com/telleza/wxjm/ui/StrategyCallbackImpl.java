/*
 * Reports the outcome of an action started from StrategyPageActivity. Success shows the activity's
 * success dialog with the article's score image and the message, and failure shows the message as
 * a toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.manager.ResultCallback;
import com.telleza.wxjm.ui.view.GetSuccessDialog;

class StrategyCallbackImpl implements ResultCallback {

    private final StrategyPageActivity activity;

    StrategyCallbackImpl(StrategyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        // The dialog is created once and kept on the activity, so later successes reuse it.
        if (activity.getSuccessDialog == null) {
            activity.getSuccessDialog = GetSuccessDialog.create(activity);
        }
        // Reads newsDetail.score.img, so newsDetail and its score must be loaded before a success
        // arrives.
        activity.getSuccessDialog.bindData(activity.newsDetail.score.img, message);
        activity.getSuccessDialog.show();
    }

    @Override
    public void onFailure(String message) {
        activity.showToast(message);
    }
}
