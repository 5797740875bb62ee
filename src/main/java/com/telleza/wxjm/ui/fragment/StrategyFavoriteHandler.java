/*
 * Starts deleting a favorite strategy: it shows a loading message on the activity and asks
 * CollectManager to delete the collect with the given numeric id.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.CollectManager;
import com.telleza.wxjm.ui.BaseActivity;

class StrategyFavoriteHandler implements ItemActionListener {
    final StrategyListFragment fragment;
    StrategyFavoriteHandler(StrategyListFragment fragment){
            this.fragment = fragment;
        }
        @Override
        public void onItemAction(String id, int i) {
            // delete favorite
            if (fragment.favoriteManager == null) {
                // Fetched once and stored on the fragment for later deletes.
                fragment.favoriteManager = CollectManager.getInstance();
            }

            BaseActivity baseActivity = (BaseActivity) fragment.activity;
            baseActivity.showLoading(R.string.data_loading_tip, false);

            // StrategyFavoriteCallback captures the row at position i now, so success removes that
            // row even if positions shift before the reply.
            fragment.favoriteManager.delCollect(fragment.activity, Long.valueOf(id), new StrategyFavoriteCallback(this, i));
        }
    }
