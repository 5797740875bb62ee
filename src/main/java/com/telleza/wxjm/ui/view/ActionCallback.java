/*
 * Callback with a single no-argument method that carries no data or result.
 */
package com.telleza.wxjm.ui.view;

public interface ActionCallback {
    public void onAction();
}
