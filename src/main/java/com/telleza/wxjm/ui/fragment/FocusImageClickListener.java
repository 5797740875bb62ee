/*
 * Click handler for one banner image that checks three destinations in order: a card link when
 * share_url is set and cid is non-zero, a poster detail screen when post_id is non-zero, otherwise
 * a web page when url is set. With none of these set, the click does nothing.
 */
package com.telleza.wxjm.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.manager.CardNavigator;
import com.telleza.wxjm.ui.CusWebViewActivity;
import com.telleza.wxjm.ui.PosterDetailActivity;

class FocusImageClickListener implements View.OnClickListener {

    final FocusImage image;
    final FocusImageAdapter adapter;

    FocusImageClickListener(FocusImageAdapter adapter, FocusImage image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(image.share_url) && image.cid != 0) {
            // cid is narrowed to int for openLink, and the last argument is always an empty
            // string.
            CardNavigator.openLink(image.type, adapter.fragment.getActivity(),
                    (int)image.cid, image.share_url, image.title, "");

        } else if (image.post_id != 0) {
            PosterDetailActivity.start(adapter.fragment.getActivity(), image.post_id + "", true);
        } else if (!TextUtils.isEmpty(image.url)) {
            CusWebViewActivity.launch(adapter.fragment.getActivity(), image.url, image.title);
        }
    }

}
