package com.telleza.wxjm.ui.fragment;

import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.CollectCallback;

/**
 * Removes the deleted row by the position captured at action time.
 */
class StrategyFavoriteCallback implements CollectCallback {
    final StrategyFavoriteHandler handler;
    final int position;
    StrategyFavoriteCallback(StrategyFavoriteHandler handler,int position){
            this.handler = handler;
            this.position = position;
        }
        @Override
        public void onSuccess() {
            // If the list changed between the action and this reply, a different row is removed,
            // or the index can be out of range.
            handler.fragment.adapter.getItems().remove(position);
            handler.fragment.adapter.closeAllItems();
            handler.fragment.adapter.notifyDataSetChanged();
            Toast.makeText(handler.fragment.activity, R.string.favorite_delete_success_tip, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure() {
            Toast.makeText(handler.fragment.activity, R.string.favorite_delete_failed_tip, Toast.LENGTH_SHORT).show();
        }
    }
