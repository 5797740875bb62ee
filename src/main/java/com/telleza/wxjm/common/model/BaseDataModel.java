package com.telleza.wxjm.common.model;

/**
 * The errorCode/errorMessage envelope with its payload under "data".
 */
public class BaseDataModel<T> extends BaseModel {
	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
