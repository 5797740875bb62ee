package com.telleza.wxjm.news.model;

/**
 * A news channel (tab of the news list): its id and title, as cached by news.ChannelCache.
 */
public class ChannelImpl {
	private String channelId;
	private String title;

	public ChannelImpl() {
	}

	public ChannelImpl(String channelId, String title) {
		this.channelId = channelId;
		this.title = title;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return channelId + ":" + title;
	}
}
