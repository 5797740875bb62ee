/*
 * Once the player has prepared its media, hides both loadingView2 and closeButton in
 * DemandDetailActivity and changes nothing else.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class DemandPreparedListener implements IMediaPlayer.OnPreparedListener {
    final DemandDetailActivity activity;

    DemandPreparedListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        activity.loadingView2.setVisibility(View.GONE);
        activity.closeButton.setVisibility(View.GONE);
    }
}
