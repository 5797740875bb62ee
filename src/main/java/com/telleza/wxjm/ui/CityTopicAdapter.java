/*
 * Binds CityTopic items into list rows for TopicChooseActivity, reusing each row's
 * CityTopicViewHolder through the view tag. Each row's action button reflects the topic's isChoose
 * flag. A new CityTopicClickListener is attached on every bind, so taps toggle that flag together
 * with the activity's selectedPositions list. The activity reference is kept so the listener can
 * reach its resources, toasts and selection list.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;
import com.telleza.wxjm.manager.image.ImageLoader;

class CityTopicAdapter extends BaseLoadMoreAdapter<CityTopic> {

    final TopicChooseActivity activity;

    public CityTopicAdapter(TopicChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        CityTopicViewHolder holder;
        // A recycled row is reused only when it carries a holder tag. Otherwise a new row is
        // inflated and tagged, so the view lookups run once per row.
        if (convertView != null && convertView.getTag() != null) {
            holder = (CityTopicViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_city_topic, parent, false);
            holder = new CityTopicViewHolder(this, convertView);
            convertView.setTag(holder);
        }

        // position indexes the items list inherited from BaseLoadMoreAdapter directly, so it must
        // be below that list's size.
        final CityTopic topic = items.get(position);
        ImageLoader.display(context, topic.getImage(), holder.cover);
        holder.title.setText(topic.getTitle());
        // The join count gets a text suffix appended, e.g. 12 becomes "12人参与".
        holder.joinCount.setText(topic.getJoin_num() + "人参与");
        // Both states are set explicitly on each bind, because a recycled row may still show the
        // previous topic's button look.
        if (topic.isChoose) {
            holder.actionButton.setText("已选择");
            holder.actionButton.setTextColor(Color.parseColor("#999999"));
            holder.actionButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_button_sen));
        } else {
            holder.actionButton.setText("选择");
            holder.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.actionButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_button_theme));
        }
        // A new listener per bind holds the current topic, holder and position, replacing the one
        // left from an earlier item in a recycled row.
        holder.actionButton.setOnClickListener(new CityTopicClickListener(this, topic, holder, position));
        return convertView;
    }
}
