/*
 * Handles a tap on a topic's follow badge. An already-followed topic only gets a toast; otherwise
 * FavoriteManager.favoriteTopic is called with topic.id and a TopicFollowCallback. That callback
 * reads the three fields, so they must describe the tapped row.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.group.Topic;
import com.telleza.wxjm.manager.FavoriteManager;

class TopicFollowClickListener implements View.OnClickListener {

    final TopicChooseAdapter adapter;
    final Topic topic;
    final TopicChooseHolder holder;

    TopicFollowClickListener(TopicChooseAdapter adapter, Topic topic, TopicChooseHolder holder) {
        this.adapter = adapter;
        this.topic = topic;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (topic.follow) {
            adapter.activity.showToast("已经关注了");
        } else {
            FavoriteManager.getInstance().favoriteTopic(topic.id, new TopicFollowCallback(this));
        }
    }
}
