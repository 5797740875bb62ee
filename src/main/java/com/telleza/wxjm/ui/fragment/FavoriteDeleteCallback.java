/*
 * Finishes a delete started by ShopDeleteListener by closing the loading dialog and showing a
 * toast with the outcome. The row is removed from ChannelListFragment's adapter only on success.
 */
package com.telleza.wxjm.ui.fragment;

import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.CollectCallback;
import com.telleza.wxjm.ui.BaseActivity;

class FavoriteDeleteCallback implements CollectCallback {

    final ShopDeleteListener parent;
    final Object item;

    FavoriteDeleteCallback(ShopDeleteListener parent, int position) {
        this.parent = parent;
        // The item is captured when the delete starts and is later removed as an object rather
        // than by index, so rows that shift in the meantime do not change which entry goes.
        this.item = parent.fragment.adapter.getItems().get(position);
    }

    @Override
    public void onSuccess() {
        ((BaseActivity)parent.fragment.activity).dismissLoading();
        // Removes the item captured when the delete started.
        parent.fragment.adapter.getItems().remove(item);
        parent.fragment.adapter.notifyDataSetChanged();
        Toast.makeText(parent.fragment.activity, R.string.favorite_delete_succeeded, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        ((BaseActivity)parent.fragment.activity).dismissLoading();
        Toast.makeText(parent.fragment.activity, R.string.favorite_delete_failed, Toast.LENGTH_SHORT).show();
    }
}
