/*
 * Starts removing a favorited topic when its delete control is tapped, and TopicDeleteCallback
 * removes the row once that succeeds.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.Topic;
import com.telleza.wxjm.manager.FavoriteManager;

/**
 * 删除话题
 */
class TopicDeleteClickListener implements View.OnClickListener {

    final TopicAdapter adapter;
    /**
     * This is the index captured at bind time, and both the lookup here and the removal in the
     * callback use it.
     */
    final int position;

    TopicDeleteClickListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Topic topic = adapter.topics.get(position);

        // 删除自己以前收藏的话题
        FavoriteManager
                .getInstance()
                .unfavoriteTopic(topic.id, new TopicDeleteCallback(this));
    }

}
