/*
 * Serializable holder of one video news item: a getter and a setter per field and no other logic.
 * Because it is Serializable, it can be passed whole in an intent extra. The fixed
 * serialVersionUID keeps the serialized form matching this class as long as the fields stay the
 * same.
 */
package com.telleza.wxjm.news.video;

import java.io.Serializable;

/**
 * A video news item, handed to VideoNewsDetailsActivity in the "model" extra.
 */
public class VideoNewsModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a String, including date and duration, and is held exactly as it was set.
	 */
	private String id;
	private String title;
	private String link;
	private String date;
	private String source;
	private String duration;
	private String content;
	private String detail_imgurl;
	private String playUrl;
	private String share_link;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDetail_imgurl() {
		return detail_imgurl;
	}

	public void setDetail_imgurl(String detail_imgurl) {
		this.detail_imgurl = detail_imgurl;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}
}
