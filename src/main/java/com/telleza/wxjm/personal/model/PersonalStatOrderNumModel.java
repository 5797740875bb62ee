package com.telleza.wxjm.personal.model;

/**
 * Order count of one source (1, 2 or 99) for the bill rings.
 */
public class PersonalStatOrderNumModel {
	private int source;
	private int ct;

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getCt() {
		return ct;
	}

	public void setCt(int ct) {
		this.ct = ct;
	}
}
