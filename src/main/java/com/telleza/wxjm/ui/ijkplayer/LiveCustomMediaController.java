package com.telleza.wxjm.ui.ijkplayer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Controller for live streams (TV and FM): play/pause only, no progress bar, the time shows "直播".
 */
public class LiveCustomMediaController extends CustomMediaController {

    public LiveCustomMediaController(Context context) {
        super(context);
        progressBar.setVisibility(View.GONE);
        timeText.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    protected void updateProgress() {
        timeText.setText("直播");
    }
}
