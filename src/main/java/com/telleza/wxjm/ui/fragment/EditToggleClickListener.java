/*
 * The left text toggles edit mode. Entering this way passes -1 where ChannelItemLongClickListener
 * passes the long-pressed position.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {

    final ChannelSelectFragment fragment;

    EditToggleClickListener(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isEditMode()) {
            fragment.exitEditMode();
        } else {
            fragment.enterEditMode(-1);
        }
    }
}
