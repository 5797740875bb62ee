/*
 * Feeds a list of Topic items to a swipe-enabled list. Each row is inflated from item_topic and
 * given a swipe listener. It is then filled with the topic's title wrapped in # marks, its join
 * count, its image and a delete listener tied to the row's position. setTopics copies the given
 * list into an ArrayList the adapter owns, and getCount and getItem treat a null or empty list as
 * having no rows. updateEmptyState calls showContentState on a hosting BaseActivity once the count
 * reaches zero.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.Topic;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {

    List<Topic> topics;

    Context context;

    public void setTopics(List<Topic> topics) {
        // Passing the adapter's own list does nothing. A null argument leaves the current topics
        // in place and skips the redraw.
        if (this.topics == topics) return;
        if (this.topics == null)
            this.topics = new ArrayList<>();
        if (topics != null) {
            if (this.topics.size() > 0)
                this.topics.clear();
            // The contents are copied, so later changes to the caller's list reach the adapter
            // only when setTopics runs again.
            this.topics.addAll(topics);
            notifyDataSetChanged();
        }
    }

    public TopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.item_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_topic, null);
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new TopicSwipeListener(this));
        return itemView;
    }

    @Override
    public void fillValues(int position, View itemView) {
        Topic topic = topics.get(position);
        TextView textView = (TextView) itemView.findViewById(R.id.item_topic_title);
        textView.setText("#"+topic.title+"#");
        textView = (TextView) itemView.findViewById(R.id.item_topic_totale);
        // Appends 人参与 to the join count; for example, 12 gives 12人参与.
        textView.setText(topic.join_num+"人参与");

        ImageView imageView = (ImageView) itemView.findViewById(R.id.item_topic_image);
        ImageLoader.display(context, topic.image, imageView);

        // The delete listener is set on every bind, so it carries the bound position.
        itemView.findViewById(R.id.item_delete).setOnClickListener(new TopicDeleteClickListener(this, position));
    }

    @Override
    public int getCount() {
        return topics == null || topics.isEmpty() ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list rather than calling get on it.
        return topics == null || topics.isEmpty() ? null : topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** With no topics left, the hosting activity shows its empty state. */
    void updateEmptyState() {
        if (getCount() == 0 && context instanceof com.telleza.wxjm.ui.BaseActivity) {
            ((com.telleza.wxjm.ui.BaseActivity) context).showContentState();
        }
    }

}
