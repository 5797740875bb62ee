/*
 * Callback for article row clicks, given the clicked view and its adapter position.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

public interface ArticleClickListener {
    void onItemClick(View view, int position);
}
