/*
 * Player error callback for the live screen. It shows a play-error toast and hides the cover view
 * so the cover no longer sits over the player.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @category LiveError
 */

class LiveErrorListener implements IMediaPlayer.OnErrorListener {
    final LiveDetailActivity activity;

    LiveErrorListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        activity.showToast(R.string.play_error);
        activity.coverView.setVisibility(View.GONE);
        // Returning true tells the player the error has been handled.
        return true;
    }
}
