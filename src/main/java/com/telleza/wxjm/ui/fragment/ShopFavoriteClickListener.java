/*
 * Forwards a tap on a row's delete button to the adapter's favoriteListener, with the row's cid as
 * a string and the position captured when the row was bound.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.personal.ShopDetail;

class ShopFavoriteClickListener implements View.OnClickListener {
    final ShopAdapter adapter;
    final int position;
    ShopFavoriteClickListener(ShopAdapter adapter,int position){
            this.adapter = adapter;
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            adapter.favoriteListener.onFavoriteClick(String.valueOf(((ShopDetail) adapter.items.get(position)).cid),position);
        }
    }
