/*
 * Opens the topic detail screen for a tapped topic, looking it up at tap time by position in the
 * header's topic adapter list and passing its id and title, so positions must match that adapter's
 * rows.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.ui.TopicDetailActivity;

final class TopicClickListener implements CityTopicItemClickListener {
    final HeaderViewHolder header;
    final PlateDetailAdapter adapter;

    TopicClickListener(HeaderViewHolder header, PlateDetailAdapter owner) {
        this.header = header;
        adapter = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        CityTopic topic = header.topicAdapter.getTopics().get(position);
        TopicDetailActivity.start(header.adapter.context, topic.getId(), topic.getTitle());
    }
}
