/*
 * Callback interface that delivers one result, typed as plain Object.
 */
package com.telleza.wxjm.ui.adapter;

public interface ObjectCallback {
    void onResult(Object result);
}
