package com.telleza.wxjm.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the old service answers: errorCode "0" means success, errorMessage (also sent as
 * errorMsg) carries the server's message.
 */
public class BaseModel {
	private String errorCode;
	@SerializedName(value = "errorMessage", alternate = { "errorMsg" })
	private String errorMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMessage;
	}

	public void setErrorMsg(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
