/*
 * Toggles selection of one city topic when its row button is tapped, keeping the button look, the
 * topic's isChoose flag and the activity's selectedPositions list in step. Deselecting removes
 * entries equal to this row's position. Selecting is refused with a toast once two positions are
 * already held.
 */
package com.telleza.wxjm.ui;

import android.graphics.Color;
import android.view.View;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.CityTopic;

class CityTopicClickListener implements View.OnClickListener {

    private final CityTopicAdapter adapter;
    private final CityTopic topic;
    private final CityTopicViewHolder holder;
    /**
     * List position captured at bind time; this is the value stored in and removed from
     * selectedPositions.
     */
    private final int position;

    CityTopicClickListener(CityTopicAdapter adapter, CityTopic topic, CityTopicViewHolder holder, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (topic.isChoose) {
            holder.actionButton.setText("选择");
            holder.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.actionButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.bg_button_theme));
            for (int i = 0; i < adapter.activity.selectedPositions.size(); i++) {
                // The stored entry is compared with this row's position, and remove(i) removes by
                // index i.
                if (adapter.activity.selectedPositions.get(i) == position) {
                    adapter.activity.selectedPositions.remove(i);
                }
            }
            topic.isChoose = false;
        } else {
            // With two positions already chosen, a third tap only shows a toast and changes
            // nothing else.
            if (adapter.activity.selectedPositions.size() >= 2) {
                adapter.activity.showToast("最多选择两个话题");
            } else {
                holder.actionButton.setText("已选择");
                holder.actionButton.setTextColor(Color.parseColor("#999999"));
                holder.actionButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.bg_button_sen));
                adapter.activity.selectedPositions.add(position);
                topic.isChoose = true;
            }
        }
    }
}
