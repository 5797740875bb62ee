/*
 * Shows the result of a score request: success displays a GetSuccessDialog that is built once and
 * reused, and failure shows the message as a toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.manager.ResultCallback;
import com.telleza.wxjm.ui.view.GetSuccessDialog;

class VideoScoreCallback implements ResultCallback {

    final VideoPageActivity activity;

    VideoScoreCallback(VideoPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads activity.videoDetail.score, so it must run after VideoDetailRequest has stored the
     * detail.
     */
    @Override
    public void onSuccess(String message) {
        if (activity.successDialog == null) {
            activity.successDialog = GetSuccessDialog.create(activity);
        }
        activity.successDialog.bindData(activity.videoDetail.score.img, message);
        activity.successDialog.show();
    }

    @Override
    public void onFailure(String message) {
        activity.showToast(message);
    }
}
