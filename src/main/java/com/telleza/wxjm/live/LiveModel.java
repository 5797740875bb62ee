/*
 * Holds one programme's fields as plain strings, with a getter and a setter for each; nothing here
 * parses or checks them, so every value keeps the form it was set in.
 */
package com.telleza.wxjm.live;

/**
 * A TV programme of the hot and focus lists: id, title, logo (src) and schedule.
 */
public class LiveModel {
	private String programId;
	private String title;
	private String src;
	private String startTime;
	/**
	 * Kept as given; LivesActivity.getTime can cut a "yyyy-MM-dd HH:mm:ss" value to "HH:mm", e.g.
	 * "2015-03-01 19:30:00" becomes "19:30".
	 */
	private String endTime;
	private String startDate;

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
