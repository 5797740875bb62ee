package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.SearchDetail;
import com.telleza.wxjm.ui.adapter.OnSearchItemClickListener;

/**
 * Opens the screen for a clicked search result's type code, passing its id parsed as a long and,
 * for some screens, its share URL and title. Type "1" opens SpecialActivity, "3"
 * ImagePageActivity, "4" VideoPageActivity and "5" StrategyPageActivity. Types "9" and "6" do
 * nothing, and any other type opens NewsPageActivity.
 */
class SearchItemClickListener implements OnSearchItemClickListener {

    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The result is cast to SearchDetail, so the adapter's results must hold that type at each
        // clickable position.
        SearchDetail searchDetail = (SearchDetail) activity.adapter.getResults().get(position);
        if (searchDetail.type.equals("1")) {
            // Long.valueOf throws NumberFormatException when id is not a decimal number, on this
            // and every other branch that opens a screen.
            SpecialActivity.start(activity, Long.valueOf(searchDetail.id), searchDetail.title);
        } else if (searchDetail.type.equals("9")) {

        } else if (searchDetail.type.equals("3")) {
            ImagePageActivity.start(activity, Long.valueOf(searchDetail.id));
        } else if (searchDetail.type.equals("4")) {
            VideoPageActivity.start(activity, Long.valueOf(searchDetail.id));
        } else if (searchDetail.type.equals("5")) {
            StrategyPageActivity.launch(activity, Long.valueOf(searchDetail.id), searchDetail.share_url, searchDetail.title);
        } else if (searchDetail.type.equals("6")) {

        } else {
            NewsPageActivity.start(activity, Long.valueOf(searchDetail.id), searchDetail.share_url, searchDetail.title);
        }
    }

}
