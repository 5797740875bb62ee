/*
 * Opens the reward dialog for the current article, unless detail.is_reward is 1; in that case it
 * only says the article was already rewarded. The dialog is created once per activity and refilled
 * with the article id, author id, nickname and image on every click.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.ui.view.AwardDialog;

/**
 * @category 打赏点击
 */

class RewardClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;

    RewardClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.detail.is_reward == 1) {
            owner.activity.showToast("您已经打赏了该文章 ");
        } else {
            if (owner.activity.awardDialog == null) {
                owner.activity.awardDialog = AwardDialog.create(owner.activity);
            }
            // user.id is parsed with Integer.valueOf, and the article id is cast to int.
            owner.activity.awardDialog.setData((int) owner.detail.id, Integer.valueOf(owner.detail.user.id),
                    owner.detail.user.nickname, owner.detail.user.image, 8);
            owner.activity.awardDialog.show();
        }
    }
}
