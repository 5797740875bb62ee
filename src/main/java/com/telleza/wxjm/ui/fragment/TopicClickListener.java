/*
 * Opens a topic's detail screen when a topic strip item is tapped, looking up the topic at that
 * position in the fragment's topic adapter and passing its id and title.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.ui.TopicDetailActivity;
import com.telleza.wxjm.ui.adapter.CityTopicItemClickListener;

class TopicClickListener implements CityTopicItemClickListener {
    final DiscoverFragment fragment;
    TopicClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        CityTopic topic = fragment.topicAdapter.getTopics().get(position);
        TopicDetailActivity.start(fragment.activity, topic.getId(), topic.getTitle());
    }
}
