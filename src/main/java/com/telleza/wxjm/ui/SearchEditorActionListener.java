package com.telleza.wxjm.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telleza.wxjm.log.AppConfig;

/**
 * Starts a fresh search when the keyboard's search action fires, or an unspecified action such as
 * Enter on a hardware key. It resets the page to 1, runs search(true) and hides the keyboard.
 * Other actions return false, so their default handling goes on.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = true;
        switch (actionId) {
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_SEARCH:
                // A key-down event is reported as handled but does nothing, so the search runs
                // once, on key-up. A null keyEvent searches at once.
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    break;
                }
                // The page is reset before the search, so results start again from the first page.
                activity.page = 1;
                activity.search(true);
                AppConfig.hideSoftInput(textView);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
