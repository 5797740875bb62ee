/*
 * Clears the second topic slot on SendPosterActivity by removing the last selected topic and
 * resyncing the tag selection.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;

class ClearSelectionClickListener implements View.OnClickListener {

    final SendPosterActivity posterActivity;

    ClearSelectionClickListener(SendPosterActivity posterActivity) {
        this.posterActivity = posterActivity;
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(posterActivity.topicTxt2.getText()) && posterActivity.postType != 2) {
            // Removes the last selected topic: index 0 when there is one, index 1 when there are
            // two.
            if(posterActivity.selectedTopics.size() == 1) {
                posterActivity.selectedTopics.remove(0);
            } else if(posterActivity.selectedTopics.size() == 2) {
                posterActivity.selectedTopics.remove(1);
            }

            posterActivity.tagLayout.onChanged();

            // The position list is trimmed the same way; for example, positions [3, 5] become [3],
            // and tag 3 stays selected.
            if(posterActivity.topicIdList.size() == 1) {
               posterActivity.topicIdList.remove(0);
            } else if(posterActivity.topicIdList.size() == 2) {
                posterActivity.topicIdList.remove(1);
            } else {
                posterActivity.topicTxt2.setText("");
                return;
            }

            posterActivity.topicTxt2.setText("");
            posterActivity.tagLayout.getAdapter().setSelectedList(new HashSet<>(posterActivity.topicIdList));
        }
    }
}
