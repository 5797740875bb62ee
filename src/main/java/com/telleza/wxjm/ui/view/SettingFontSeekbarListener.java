/*
 * Callback that receives the font seekbar and its new size value.
 */
package com.telleza.wxjm.ui.view;

public interface SettingFontSeekbarListener {

    public void onFontSizeChanged(SettingFontSeekbar seekbar, int size);

}
