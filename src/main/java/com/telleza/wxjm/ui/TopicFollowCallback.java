/*
 * Receives the result of a follow request started by TopicFollowClickListener and reaches the
 * row's adapter, topic and holder through that listener.
 */
package com.telleza.wxjm.ui;

import android.graphics.Color;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.FavoriteResultCallback;

class TopicFollowCallback implements FavoriteResultCallback {

    final TopicFollowClickListener listener;

    TopicFollowCallback(TopicFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * The host must be a ChooseActivity titled 我的话题 for it to raise attentionCount and copy it
     * into attentionEvent.count. Every success restyles the badge, shows a toast and sets
     * topic.follow, so a rebind or a second tap sees the followed state.
     */
    @Override
    public void onSuccess() {
        if (listener.adapter.context instanceof ChooseActivity
                && "我的话题".equals(((ChooseActivity) listener.adapter.context).getChooseTitle())) {
            listener.adapter.activity.attentionCount += 1;
            listener.adapter.activity.attentionEvent.count
                    = listener.adapter.activity.attentionCount;
        }

        listener.holder.badge.setText("已关注");
        listener.holder.badge.setTextColor(Color.parseColor("#999999"));
        listener.holder.badge.setBackgroundDrawable(listener.adapter.activity.getResources().getDrawable(R.drawable.background_city_topic_choose_over));
        listener.adapter.activity.showToast("关注成功");
        listener.topic.follow = true;
    }

    /**
     * A failure only shows a toast; topic.follow stays false, so the user can tap again.
     */
    @Override
    public void onFailure() {
        listener.adapter.activity.showToast("关注失败");
    }
}
