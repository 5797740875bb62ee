/*
 * Opens the topic detail screen for a post's first topic when its single topic label in the plate
 * card is tapped.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.TopicDetailActivity;

class FirstTopicClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostDetail detail;

    FirstTopicClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // bindDetail attaches this listener only when the topic list has exactly one entry, so
        // get(0) has an element.
        CityTopic topic = detail.topic.get(0);
        TopicDetailActivity.start(adapter.context, topic.getId(), topic.getTitle());
    }
}
