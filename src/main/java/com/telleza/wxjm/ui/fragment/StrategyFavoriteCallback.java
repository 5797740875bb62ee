package com.telleza.wxjm.ui.fragment;

import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.CollectCallback;
import com.telleza.wxjm.ui.BaseActivity;

/**
 * Removes the deleted row captured at action time.
 */
class StrategyFavoriteCallback implements CollectCallback {
    final StrategyFavoriteHandler handler;
    final Object item;
    StrategyFavoriteCallback(StrategyFavoriteHandler handler,int position){
            this.handler = handler;
            this.item = handler.fragment.adapter.getItems().get(position);
        }
        @Override
        public void onSuccess() {
            ((BaseActivity) handler.fragment.activity).dismissLoading();
            // The row is removed by the item captured at action time, so later list changes do not
            // shift which row is removed.
            handler.fragment.adapter.getItems().remove(item);
            handler.fragment.adapter.closeAllItems();
            handler.fragment.adapter.notifyDataSetChanged();
            Toast.makeText(handler.fragment.activity, R.string.favorite_delete_success_tip, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure() {
            ((BaseActivity) handler.fragment.activity).dismissLoading();
            Toast.makeText(handler.fragment.activity, R.string.favorite_delete_failed_tip, Toast.LENGTH_SHORT).show();
        }
    }
