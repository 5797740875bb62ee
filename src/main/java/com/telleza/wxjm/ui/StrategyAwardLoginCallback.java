/*
 * After login, shows the award dialog for the article held by the web view client's activity. The
 * dialog is created once and then reused.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.ui.view.AwardDialog;
import com.telleza.wxjm.ui.view.LoginCallback;

class StrategyAwardLoginCallback implements LoginCallback {

    private final StrategyWebViewClient owner;

    StrategyAwardLoginCallback(StrategyWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onLoggedIn(Context context) {
        if (owner.activity.awardDialog == null) {
            owner.activity.awardDialog = AwardDialog.create(owner.activity);
        }
        // The news id is cast to int, and the author id is parsed from its string, so a
        // non-numeric id throws NumberFormatException. The last argument is the fixed value 8.
        owner.activity.awardDialog.bindData((int) owner.activity.newsDetail.id, Integer.parseInt(owner.activity.newsDetail.user.id), owner.activity.newsDetail.user.nickname, owner.activity.newsDetail.user.image, 8);
        owner.activity.awardDialog.show();
    }

    @Override
    public void onDismissed() {
        // nothing need to do
    }
}
