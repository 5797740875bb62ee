/*
 * Requires login before commenting, then opens the comment entry that matches the bottom bar's
 * detail type.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.data.model.detail.StoreDetail;
import com.telleza.wxjm.data.model.detail.ZhiboDetail;
import com.telleza.wxjm.data.model.live.DemandDetail;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

/**
 * 回复 按钮
 */
class PageBottomBarClickListener implements View.OnClickListener {

    final PageBottomBar bar;

    PageBottomBarClickListener(PageBottomBar pageBottomBar) {
        bar = pageBottomBar;
    }

    @Override
    public void onClick(View v) {
        // Login is required only when the user is signed out and comment_tourist is not 1. For
        // example, signed out with comment_tourist 0 goes to login, while signed out with 1 goes
        // straight to the comment entry.
        if (!LoginManager.getInstance(bar.context).isLoggedIn() && bar.detail.comment_tourist != 1) {
            LoginActivity.start(bar.context, new LoginBackClickCallback(this));
        } else {
            // The post-login path in LoginBackClickCallback repeats this choice without a
            // DemandDetail branch.
            if (bar.detail instanceof ZhiboDetail) {
                bar.openCommentForCreator();
            } else if (bar.detail instanceof StoreDetail) {
                bar.openCommentForStore();
            } else if (bar.detail instanceof DemandDetail) {
                bar.openCommentForDemand();
            } else {
                bar.openCommentForUser();
            }
        }
    }
}
