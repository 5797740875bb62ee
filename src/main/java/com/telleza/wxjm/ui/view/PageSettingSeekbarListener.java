/*
 * Broadcasts every font-size change from the settings seekbar as a PageSettingEvent carrying the
 * new size; the seekbar argument is ignored.
 */
package com.telleza.wxjm.ui.view;

import com.telleza.wxjm.event.PageSettingEvent;
import com.telleza.wxjm.manager.BusHelper;

class PageSettingSeekbarListener implements SettingFontSeekbarListener {

    final NewPageSettingDialog dialog;

    PageSettingSeekbarListener(NewPageSettingDialog newPageSettingDialog) {
        dialog = newPageSettingDialog;
    }

    @Override
    public void onFontSizeChanged(SettingFontSeekbar bar, int newSize) {
        BusHelper.postEvent(new PageSettingEvent(newSize));
    }
}
