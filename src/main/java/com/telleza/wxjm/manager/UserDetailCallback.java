/*
 * Callback pair for a user-detail request: one method for success, one for failure.
 */
package com.telleza.wxjm.manager;

public interface UserDetailCallback {
    void onSuccess();
    void onFailure();
}
