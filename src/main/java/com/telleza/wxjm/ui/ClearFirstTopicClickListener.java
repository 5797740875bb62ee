/*
 * Clears the first selected topic slot on SendPosterActivity and keeps its selected-topic lists
 * and tag selection in step.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;

class ClearFirstTopicClickListener implements View.OnClickListener{

    final SendPosterActivity posterActivity;

    ClearFirstTopicClickListener(SendPosterActivity posterActivity) {
        this.posterActivity = posterActivity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the first slot is empty or postType is 2, the same type for which
        // TagSelectListener ignores selection.
        if(!TextUtils.isEmpty(posterActivity.topicTxt1.getText()) && posterActivity.postType != 2) {
            posterActivity.tagLayout.onChanged();
            // With no selected positions there is nothing to deselect, so only the text is
            // cleared; PlateInfoRequest fills this slot from the plate name without touching the
            // lists.
            if(posterActivity.topicIdList.size() == 0) {
                posterActivity.topicTxt1.setText("");
            }
            else {
                // Drops the first position and the first topic together so both lists stay
                // aligned, then rebuilds the tag selection from a copy of the remaining positions.
                posterActivity.topicIdList.remove(0);
                posterActivity.selectedTopics.remove(0);
                posterActivity.tagLayout.getAdapter().setSelectedList(new HashSet<>(posterActivity.topicIdList));
                posterActivity.topicTxt1.setText("");
            }
        }
    }
}
