/*
 * Runnable that shows the load-failed toast on the paged list fragment and stops its refresh
 * spinner when one is present.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;

class ShowErrorRunnable implements Runnable {

    final PagedListFragment fragment;

    ShowErrorRunnable(PagedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToastResource(R.string.load_failed);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
