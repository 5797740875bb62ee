/*
 * Handles taps on banner images by passing the image's type, share url, title and url to
 * CardNavigator.openLink. The adapter's context must be an Activity for the cast. Type 13 sends
 * album_id as the id; every other type sends cid cast to int.
 */
package com.telleza.wxjm.ui.adapter;

import android.app.Activity;

import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.manager.CardNavigator;

class FocusImageClickHandler implements FocusImageListener {
    final CardListAdapter adapter;

    FocusImageClickHandler(CardListAdapter cardListAdapter) {
        adapter = cardListAdapter;
    }

    @Override
    public void onImageClick(FocusImage image) {

        if (image.type != 13) {
            CardNavigator.openLink(image.type, (Activity) adapter.context,
                    (int) image.cid, image.share_url, image.title, image.url);
        } else {
            CardNavigator.openLink(image.type, (Activity) adapter.context,
                    image.album_id, image.share_url, image.title, image.url);
        }
    }
}
