/*
 * Binds CityLifeShop entries from the inherited items list into recycled list rows, and keeps a
 * CityLifeShopViewHolder in each row's tag. Every bind sets the visibility of each optional view
 * it touches, because a recycled row may still hold another shop's state. The avatar and the main
 * picture are handed to ImageLoader for loading.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.CityLifeShop;
import com.telleza.wxjm.manager.image.ImageLoader;

public class CityLifeShopAdapter extends BaseLoadMoreAdapter<CityLifeShop> {

    /**
     * A field initializer runs after super(ctx) returns, so it sees whatever the base constructor
     * left in the inherited context.
     */
    LayoutInflater inflater = LayoutInflater.from(context);

    public CityLifeShopAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        CityLifeShopViewHolder viewHolder = null;
        // A row without a tag is treated as fresh and inflated again, so only rows built by this
        // method are reused.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (CityLifeShopViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_item_city_life_view, parent, false);
            viewHolder = new CityLifeShopViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        }

        CityLifeShop shop = items.get(position);
        viewHolder.extraText.setText(shop.nickname);
        if (!TextUtils.isEmpty(shop.tag)) {
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(shop.tag);
        } else {
            viewHolder.nameText.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns love into a String before it reaches setText.
        viewHolder.timeText.setText(shop.love + "");
        viewHolder.titleText.setText(shop.title);
        if (shop.desc == null || shop.desc.equals("")) {
            viewHolder.priceText.setVisibility(View.GONE);
        } else {
            viewHolder.priceText.setVisibility(View.VISIBLE);
            viewHolder.priceText.setText(shop.desc);
        }
        // Divider visibility follows merchant_title; subtitleText is written only when
        // merchant_title has text.
        if (TextUtils.isEmpty(shop.merchant_title)) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.subtitleText.setText(shop.merchant_title);
        }
        // The footer is shown first and hidden only when neither chan_name nor distance has text.
        // For example, chan_name "Mall" with distance "1.2km" shows "Mall  1.2km", joined by two
        // spaces, and distance alone shows just "1.2km".
        viewHolder.footerView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(shop.chan_name) && !TextUtils.isEmpty(shop.distance)) {
            viewHolder.tagText.setText(shop.chan_name + "  " +shop.distance);
        } else if (!TextUtils.isEmpty(shop.distance)) {
            viewHolder.tagText.setText(shop.distance);
        } else if (!TextUtils.isEmpty(shop.chan_name)) {
            viewHolder.tagText.setText(shop.chan_name);
        } else {
            viewHolder.footerView.setVisibility(View.GONE);
        }
        ImageLoader.Loader.loadAvatar(context, shop.name_image, viewHolder.coverImage);
        ImageLoader.Loader.loadImage(context, shop.image, viewHolder.logoImage);
        return convertView;
    }

}
