package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.log.AppConfig;

/**
 * On click, only shows the soft keyboard for SearchActivity's keywordInput through AppConfig; the
 * field's text is not changed.
 */
class SearchClearClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConfig.showSoftInput(activity.keywordInput);
    }
}
