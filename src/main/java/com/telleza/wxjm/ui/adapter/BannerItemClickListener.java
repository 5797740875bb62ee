/*
 * Opens the target of a tapped banner image through CardNavigator, passing the item's type, link
 * fields and title. The list adapter's context is cast to Activity, so the list must be built with
 * an Activity context.
 */
package com.telleza.wxjm.ui.adapter;

import android.app.Activity;

import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.manager.CardNavigator;

/*
轮播器每一条都可以跳转，BannerItemClickListener 为轮播图点击事件监听器
 */
class BannerItemClickListener implements FocusImageListener {

    final BannerHolder holder;
    final TvLiveListAdapter adapter;

    BannerItemClickListener(BannerHolder holder, TvLiveListAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onImageClick(FocusImage item) {
        // Type 13 items pass cid (narrowed to int) and album_id as text in the two slots where
        // every other type passes chan_id and share_url.
        if (item.type != 13) {
            CardNavigator.openLink(item.type, (Activity) holder.adapter.context, item.chan_id, item.share_url, item.title, item.url);
        } else {
            CardNavigator.openLink(item.type, (Activity) holder.adapter.context, (int) item.cid, item.album_id + "", item.title, item.url);
        }
    }
}
