package com.telleza.wxjm.news.model;

/**
 * Head ad of a news channel ("?method=getchannelads" answer, under "data").
 */
public class NewsAdModel {
	private String title;
	private String img_url;
	private String link;

	public String getTitle() {
		return title;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getLink() {
		return link;
	}
}
