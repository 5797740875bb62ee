/*
 * Rebuilds SendPosterActivity's selected topic positions and topics from the tag layout's chosen
 * positions, and shows up to two titles in the two topic slots.
 */
package com.telleza.wxjm.ui;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

/**
 * 城市圈话题选择监听
 */
class TagSelectListener implements TagFlowLayout.OnSelectListener {

    final SendPosterActivity posterActivity;

    TagSelectListener(SendPosterActivity posterActivity) {
        this.posterActivity = posterActivity;
    }

    @Override
    public void onSelected(Set<Integer> chosenPos) {

        // Selection is ignored when postType is 2, matching the clear listeners.
        if(posterActivity.postType != 2) {
            // Both lists are rebuilt from scratch on each change, so they always mirror the
            // current selection.
            posterActivity.topicIdList.clear();
            posterActivity.selectedTopics.clear();

            if (chosenPos.size() == 0) {
                posterActivity.topicTxt1.setText("");
                posterActivity.topicTxt2.setText("");
            } else {
                // 显示选择的城市圈话题
                for (Integer pos : chosenPos) {
                    posterActivity.topicIdList.add(pos);
                    // Positions index into topicList, which CityTopicRequest keeps aligned with
                    // the adapter's data.
                    posterActivity.selectedTopics.add(posterActivity.topicList.get(pos));
                }

                // Only one or two selections update the texts; three or more leave both slots as
                // they were while the lists hold all of them.
                if (posterActivity.topicIdList.size() == 1) {
                    posterActivity.topicTxt1.setText(posterActivity.topicList.get(posterActivity.topicIdList.get(0)).getTitle());
                    posterActivity.topicTxt2.setText("");
                } else if (posterActivity.topicIdList.size() == 2) {
                    posterActivity.topicTxt1.setText(posterActivity.topicList.get(posterActivity.topicIdList.get(0)).getTitle());
                    posterActivity.topicTxt2.setText(posterActivity.topicList.get(posterActivity.topicIdList.get(1)).getTitle());
                }
            }
        }
    }
}
