/*
 * Once the player is prepared it hides coverView and closeButton; VideoItemListener shows
 * coverView again when another video is picked.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoPagePreparedListener implements IMediaPlayer.OnPreparedListener {

    final VideoPageActivity activity;

    VideoPagePreparedListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        activity.coverView.setVisibility(View.GONE);
        activity.closeButton.setVisibility(View.GONE);
    }
}
