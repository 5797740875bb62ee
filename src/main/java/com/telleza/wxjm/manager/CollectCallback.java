/*
 * Result hook for favorite requests that report directly, not via the bus.
 */
package com.telleza.wxjm.manager;

public interface CollectCallback {
	/**
	 * 网络请求操作成功
	 */
	public void onSuccess();
	/**
	 * 网络请求操作失败
	 */
	public void onFailure();
}
