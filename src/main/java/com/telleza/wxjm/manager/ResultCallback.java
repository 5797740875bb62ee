/*
 * Result listener that receives either the server message or a failure text.
 */
package com.telleza.wxjm.manager;

public interface ResultCallback {
    void onSuccess(String result);
    void onFailure(String errorMsg);
}
