/*
 * Binds Topic rows for ChooseActivity with the item_search_hot layout and a TopicChooseHolder kept
 * in each row's tag. Each bind redraws the follow badge from topic.follow and attaches a new
 * TopicFollowClickListener. When a follow succeeds, TopicFollowCallback sets topic.follow, so
 * later binds show the followed state.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.Topic;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

class TopicChooseAdapter extends BaseListAdapter<Topic> {

    final ChooseActivity activity;

    public TopicChooseAdapter(ChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected List<Topic> createItemList() {
        return new ArrayList<>();
    }

    /**
     * A recycled view is reused only when it carries a tag; otherwise a row is inflated and its
     * holder stored. Badge text, colour, background and listener are all reset on every bind
     * because a reused row still shows the previous topic.
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        TopicChooseHolder holder;
        if (v != null && v.getTag() != null) {
            holder = (TopicChooseHolder) v.getTag();
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
            holder = new TopicChooseHolder(this, v);
            v.setTag(holder);
        }
        Topic topic = items.get(position);

        ImageLoader.display(context, topic.image, holder.icon);

        // Wraps the title in hash marks, so a title of Food displays as #Food#.
        holder.title.setText('#' + topic.title + '#');
        // For example, a join_num of 12 shows as 12人参与.
        holder.subtitle.setText(topic.join_num + "人参与");

        if (topic.follow) {
            holder.badge.setText("已关注");
            holder.badge.setTextColor(Color.parseColor("#999999"));
            holder.badge.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_city_topic_choose_over));
        } else {
            holder.badge.setText("关注");
            holder.badge.setTextColor(Color.parseColor("#FFFFFF"));
            holder.badge.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_city_topic_choose_select));
        }

        holder.badge.setOnClickListener(new TopicFollowClickListener(this, topic, holder));
        return v;
    }
}
