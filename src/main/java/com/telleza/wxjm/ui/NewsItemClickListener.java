/*
 * Opens NewsPageActivity for the tapped row, passing that Detial's id, share URL and title.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.personal.Detial;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final VoteAndActivity activity;

    NewsItemClickListener(VoteAndActivity activity) {
        this.activity = activity;
    }

    /**
     * The item is read from activity.adapter by position and cast to Detial, so the adapter must
     * hold only Detial items.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Detial detial = (Detial) activity.adapter.getItems().get(position);
        NewsPageActivity.start(activity, detial.getId(), detial.getShare_url(), detial.getTitle());
    }
}
