/*
 * Result callback for a score request on the news page. On success it shows the success dialog,
 * created once and then reused, with the score image and message, and hides the favorite layout.
 * On failure it shows the message as a toast.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.ResultCallback;
import com.telleza.wxjm.ui.view.GetSuccessDialog;

/**
 * 加分成功/失败回调：成功→显示GetSuccessDialog；失败→Toast。
 */
class NewsScoreCallback implements ResultCallback {
    final NewsPageActivity owner;

    NewsScoreCallback(NewsPageActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onSuccess(String message) {
        if (owner.successDialog == null) {
            owner.successDialog = GetSuccessDialog.create(owner);
        }
        owner.successDialog.bindData(owner.newsDetail.score.img, message);
        owner.favoriteLayout.setVisibility(View.GONE);
        owner.successDialog.show();
    }

    @Override
    public void onFailure(String errorMsg) {
        owner.showToast(errorMsg);
    }
}
