/*
 * On any player error it shows the player error toast and hides loadingView5 so the indicator does
 * not stay up. The two error codes are not inspected.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.Toast;

import com.telleza.wxjm.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class FullScreenErrorListener implements IMediaPlayer.OnErrorListener {

    final VideoPageFullScreenActivity activity;

    FullScreenErrorListener(VideoPageFullScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true reports the error to the player as handled.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        Toast.makeText(activity, R.string.player_error_msg, Toast.LENGTH_SHORT).show();
        activity.loadingView5.setVisibility(View.GONE);
        return true;
    }
}
