/*
 * Binds CityTopic rows for UtilChooseActivity with the item_search_hot layout, caching views in a
 * CityTopicHolder on each row's tag. A row's chosen look comes from topic.isChoose.
 * UtilChooseClickListener flips that flag and keeps activity.selectedPositions in step, so the
 * adapter only reads state.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

class UtilChooseAdapter extends BaseLoadMoreAdapter<CityTopic> {
    final UtilChooseActivity activity;

    public UtilChooseAdapter(UtilChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * A view without a tag is inflated fresh. Button text, colour, background and listener are set
     * on every bind because recycled rows still carry the previous topic's look. The listener
     * receives position so the selection is recorded by row index.
     */
    @Override
    protected View getItemView(int position, View v, ViewGroup parent) {
        CityTopicHolder holder;
        if (v != null && v.getTag() != null) {
            holder = (CityTopicHolder) v.getTag();
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
            holder = new CityTopicHolder(this, v);
            v.setTag(holder);
        }
        CityTopic topic = items.get(position);

        ImageLoader.display(context, topic.getImage(), holder.image);

        holder.title.setText(topic.getTitle());
        // For example, a join_num of 35 shows as 35人参与.
        holder.joinCount.setText(topic.getJoin_num() + "人参与");

        if (topic.isChoose) {
            holder.chooseButton.setText("已选择");
            holder.chooseButton.setTextColor(Color.parseColor("#999999"));
            holder.chooseButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_city_topic_choose_over));
        } else {
            holder.chooseButton.setText("选择");
            holder.chooseButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.chooseButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_city_topic_choose_select));
        }

        holder.chooseButton.setOnClickListener(new UtilChooseClickListener(this, topic, holder, position));
        return v;
    }

}
