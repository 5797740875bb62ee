/*
 * Resumes the reply action once the login screen reports success, opening the comment entry that
 * matches the bottom bar's detail type.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;

import com.telleza.wxjm.data.model.detail.StoreDetail;
import com.telleza.wxjm.data.model.detail.ZhiboDetail;

class LoginBackClickCallback implements LoginCallback {

    final PageBottomBarClickListener owner;

    LoginBackClickCallback(PageBottomBarClickListener pageBottomBarClickListener) {
        owner = pageBottomBarClickListener;
    }

    @Override
    public void onLoggedIn(Context context) {
        // Unlike the direct click path, a DemandDetail here reaches openCommentForUser, not
        // openCommentForDemand.
        if (owner.bar.detail instanceof ZhiboDetail) {
            owner.bar.openCommentForCreator();
        } else if (owner.bar.detail instanceof StoreDetail) {
            owner.bar.openCommentForStore();
        } else {
            owner.bar.openCommentForUser();
        }
    }

    @Override
    public void onDismissed() {

    }
}
