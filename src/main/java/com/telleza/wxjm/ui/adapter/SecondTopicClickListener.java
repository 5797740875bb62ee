/*
 * Opens the topic detail screen for a post's second topic. bindDetail attaches it to the second
 * label only when the post has two or more topics, so index 1 exists.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.TopicDetailActivity;

class SecondTopicClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    final PostDetail detail;

    SecondTopicClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        CityTopic topic = detail.topic.get(1);
        TopicDetailActivity.start(adapter.context, topic.getId(), topic.getTitle());
    }
}
