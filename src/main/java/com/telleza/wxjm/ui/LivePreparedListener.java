/*
 * When the player reports it is prepared, hides the cover and the back button of
 * LiveDetailActivity so the video shows without them.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @category LivePrepared
 */

class LivePreparedListener implements IMediaPlayer.OnPreparedListener {
    final LiveDetailActivity activity;

    LivePreparedListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        activity.coverView.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
    }
}
