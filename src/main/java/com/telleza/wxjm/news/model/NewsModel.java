package com.telleza.wxjm.news.model;

import java.io.Serializable;

/**
 * One entry of the news list (serviceapi/opennews/newslist "data.list" item: nid, title, digest,
 * date, imgurl, link, sharelink); handed to the content screen in a list extra.
 */
public class NewsModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String newsId;
	private String title;
	private String digest;
	private String date;
	private String imgurl;
	private String link;
	private String sharelink;
	private boolean readed;
	/** 1: text news (the only kind the list builds). */
	private int type = 1;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSharelink() {
		return sharelink;
	}

	public void setSharelink(String sharelink) {
		this.sharelink = sharelink;
	}

	public boolean isReaded() {
		return readed;
	}

	public void setReaded(boolean readed) {
		this.readed = readed;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
