package com.telleza.wxjm.ui.view;

/**
 * onConfirm fires from the second view or its retry area, onNetworkUnavailableClick from the third view.
 */
public interface StateLayoutListener {
    public void onConfirm();

    public void onNetworkUnavailableClick();
}
