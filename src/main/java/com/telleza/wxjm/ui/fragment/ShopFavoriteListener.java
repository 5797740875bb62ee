/*
 * Receives a ShopAdapter row's delete tap, with that row's id and bound position.
 */
package com.telleza.wxjm.ui.fragment;

public interface ShopFavoriteListener {
    void onFavoriteClick(String id,int position);
}
