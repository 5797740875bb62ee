/*
 * When the player is prepared, hides the cover image and the back button and sets the live
 * controller's title to 正在直播. The player argument is not used.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ZhiboPreparedListener implements IMediaPlayer.OnPreparedListener {

    final ZhiboActivity activity;

    ZhiboPreparedListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        activity.coverImage.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.liveMediaController.setTitle("正在直播");
    }
}
