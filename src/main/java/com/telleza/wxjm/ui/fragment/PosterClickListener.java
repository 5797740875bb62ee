/*
 * Opens poster details for a tapped recommendation: it reads the poster at that position from the
 * fragment's poster adapter and passes its id as a string, together with true.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.group.PosterRecommend;
import com.telleza.wxjm.ui.PosterDetailActivity;
import com.telleza.wxjm.ui.adapter.OnPosterItemClickListener;

class PosterClickListener implements OnPosterItemClickListener {
    final DiscoverFragment fragment;
    PosterClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        PosterRecommend poster = fragment.posterAdapter.getRecommends().get(position);
        PosterDetailActivity.start(fragment.activity, ""+poster.getId(), true);
    }
}
