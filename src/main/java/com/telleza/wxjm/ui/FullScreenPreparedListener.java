/*
 * Hides loadingView5 as soon as the player reports it is prepared. The error listener hides the
 * same view, so the indicator clears on either outcome.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class FullScreenPreparedListener implements IMediaPlayer.OnPreparedListener {

    final VideoPageFullScreenActivity activity;

    FullScreenPreparedListener(VideoPageFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        activity.loadingView5.setVisibility(View.GONE);
    }
}
