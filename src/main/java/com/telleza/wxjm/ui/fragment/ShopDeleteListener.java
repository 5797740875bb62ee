/*
 * Handles a swipe delete from ChannelListFragment's adapter. It shows a loading dialog and asks
 * CollectManager to delete the entry, and FavoriteDeleteCallback finishes the job.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.CollectManager;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.adapter.DeleteListener;

class ShopDeleteListener implements DeleteListener {

    final ChannelListFragment fragment;

    ShopDeleteListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(String key, final int position) {
        // The manager is fetched on the first delete and kept on the fragment for later ones.
        if (fragment.favoriteManager == null) {
            fragment.favoriteManager = CollectManager.getInstance();
        }

        ((BaseActivity)fragment.activity).showLoading(R.string.favorite_deleting, false);
        // The key must be numeric, because Long.valueOf throws NumberFormatException for anything
        // else.
        fragment.favoriteManager.delCollect(fragment.activity, Long.valueOf(key), new FavoriteDeleteCallback( ShopDeleteListener.this, position));
    }
}
