/*
 * Toggles one CityTopic's chosen state, keeps activity.selectedPositions in step with
 * topic.isChoose, and restyles the row button to match. At most two rows can be selected.
 */
package com.telleza.wxjm.ui;

import android.graphics.Color;
import android.view.View;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.CityTopic;

class UtilChooseClickListener implements View.OnClickListener {

    final UtilChooseAdapter adapter;
    final CityTopic topic;
    final CityTopicHolder holder;
    final int position;

    UtilChooseClickListener(UtilChooseAdapter adapter, CityTopic topic, CityTopicHolder holder, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (topic.isChoose) {
            holder.chooseButton.setText("选择");
            holder.chooseButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.chooseButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.background_city_topic_choose_select));
            // Deselecting removes the entries equal to position. Because i is an int, remove(i)
            // removes by index, not by value. Example: with [3, 7], a tap on row 7 leaves [3].
            for (int i = 0; i < adapter.activity.selectedPositions.size(); i++) {
                if (((Integer) adapter.activity.selectedPositions.get(i)) == position)
                    adapter.activity.selectedPositions.remove(i);
            }
            topic.isChoose = false;
        } else {
            // When two positions are already stored, another tap only shows the 最多选择两个话题 toast and
            // changes nothing; for example, [3, 7] plus a tap on row 5 stays [3, 7].
            if (adapter.activity.selectedPositions.size() >= 2) {
                adapter.activity.showToast("最多选择两个话题");
            } else {
                holder.chooseButton.setText("已选择");
                holder.chooseButton.setTextColor(Color.parseColor("#999999"));
                holder.chooseButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.background_city_topic_choose_over));
                adapter.activity.selectedPositions.add(position);
                topic.isChoose = true;
            }

        }
    }
}
