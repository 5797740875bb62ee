package com.telleza.wxjm.ui.fragment;

import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.CollectCallback;
import com.telleza.wxjm.ui.BaseActivity;

/**
 * Removes the deleted row captured at click time.
 */
class ShopFavoriteCallback implements CollectCallback {
    final ShopFavoriteHandler handler;
    final Object item;
    ShopFavoriteCallback(ShopFavoriteHandler handler,int position){
            this.handler = handler;
            this.item = handler.fragment.adapter.getItems().get(position);
        }
        @Override
        public void onSuccess() {
            ((BaseActivity) handler.fragment.activity).dismissLoading();
            // The row is removed by the item captured at click time, so later list changes do not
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
