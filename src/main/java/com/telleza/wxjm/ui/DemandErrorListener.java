/*
 * On any player error, whatever the what and extra codes, shows the live_error toast and hides
 * loadingView2; returning true reports the error as handled.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class DemandErrorListener implements IMediaPlayer.OnErrorListener {
    final DemandDetailActivity activity;

    DemandErrorListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        activity.showToast(R.string.live_error);
        activity.loadingView2.setVisibility(View.GONE);
        return true;
    }
}
