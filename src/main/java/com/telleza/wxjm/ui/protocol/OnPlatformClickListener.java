package com.telleza.wxjm.ui.protocol;

import com.telleza.wxjm.data.config.SharePlatform;

/**
 * A share or login platform was chosen in a dialog.
 */
public interface OnPlatformClickListener {

    void onPlatformClick(SharePlatform platform);
}
