/*
 * Callback run after a dialog confirms, such as a successful tip.
 */
package com.telleza.wxjm.ui.view;

public interface ConfirmCallback {

    void onConfirm();
}
