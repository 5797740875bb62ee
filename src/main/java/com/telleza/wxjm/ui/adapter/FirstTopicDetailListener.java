/*
 * Opens the topic detail screen for the first of a post's topics; bindDetail attaches it to the
 * first label when the post has two or more topics.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.TopicDetailActivity;

class FirstTopicDetailListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostDetail detail;

    FirstTopicDetailListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The topic list is read at tap time, so whatever list the detail holds then is used.
        CityTopic topic = detail.topic.get(0);
        TopicDetailActivity.start(adapter.context, topic.getId(), topic.getTitle());
    }
}
