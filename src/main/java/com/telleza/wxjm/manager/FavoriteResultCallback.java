/*
 * Outcome of a favorite change request, reported before any bus event.
 */
package com.telleza.wxjm.manager;

public interface FavoriteResultCallback {
    /**
     * 网络请求操作成功
     */
    public void onSuccess();
    /**
     * 网络请求操作失败
     */
    public void onFailure();
}
