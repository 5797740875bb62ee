package com.telleza.wxjm.ui.ijkplayer;

import android.content.Context;

/**
 * Video controller that shows a bold title in its top bar.
 */
public class WithTitleCustomMediaController extends CustomMediaController {

    public WithTitleCustomMediaController(Context context) {
        super(context);
        titleText.setTextSize(16);
        titleText.getPaint().setFakeBoldText(true);
    }
}
