/*
 * Turns taps on SpecialActivity's list into navigation, choosing the screen from the item's type
 * string. Follow taps go to AttentionManager with the user id.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.detail.SpecialDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.adapter.OnItemActionListener;

class SpecialItemClickListener implements OnItemActionListener {
    final SpecialActivity activity;

    SpecialItemClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        SpecialDetail.News news = activity.adapter.getNews().get(position);
        // Type 1 does not open a new screen. It reloads this activity with the tapped topic's id.
        if (news.type.equals("1")) {//专题页面
            activity.specialId = Long.valueOf(news.id);
            activity.loadDetail();
        } else if (news.type.equals("9")) {//网页
        } else if (news.type.equals("3")) {//图片
            ImagePageActivity.start(activity, Long.valueOf(news.id));
        } else if (news.type.equals("4")) {//视频
            VideoPageActivity.start(activity, Long.valueOf(news.id));
        } else if (news.type.equals("5")) {//攻略
            StrategyPageActivity.launch(activity, Long.valueOf(news.id), news.share_url, news.title);
        } else if (news.type.equals("6")) {//商城专用
        } else {//新闻
            NewsPageActivity.start(activity, Long.valueOf(news.id), news.share_url, news.title);
        }
    }

    @Override
    public void onFollow(String userId) {
        AttentionManager.getInstance().attentionUser(userId);
    }
}
