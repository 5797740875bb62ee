/*
 * Result listener for requests that report only success or failure.
 */
package com.telleza.wxjm.manager;

public interface RequestCallback {
    void onSuccess();
    void onFailure();
}
