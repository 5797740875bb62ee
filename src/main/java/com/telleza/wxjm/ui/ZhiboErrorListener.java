/*
 * On a player error, shows a toast and hides the cover image. It returns true to report the error
 * as handled, and both error codes are ignored.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ZhiboErrorListener implements IMediaPlayer.OnErrorListener {

    final ZhiboActivity activity;

    ZhiboErrorListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        activity.showToast(R.string.player_error_msg);
        activity.coverImage.setVisibility(View.GONE);
        return true;
    }
}
