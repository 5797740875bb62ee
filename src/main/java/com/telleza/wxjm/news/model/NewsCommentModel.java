package com.telleza.wxjm.news.model;

import com.telleza.wxjm.common.model.BaseModel;

import java.util.List;

/**
 * A page of comments: {"errorCode":"0","errorMessage":"","data":{"isend":0|1,"list":[
 * {"fid","uname","content","date"}]}}.
 */
public class NewsCommentModel extends BaseModel {
	private NewsCommentList data;

	public NewsCommentList getData() {
		return data;
	}

	public static class NewsCommentList {
		/** 1 when this is the last page. */
		private int isend;
		private List<CommentFirstItem> list;

		public int getIsend() {
			return isend;
		}

		public List<CommentFirstItem> getList() {
			return list;
		}

		/** One comment; fid is its floor, used as the target of a reply. */
		public static class CommentFirstItem {
			private String fid;
			private String uname;
			private String content;
			private String date;

			public String getFid() {
				return fid;
			}

			public String getUname() {
				return uname;
			}

			public String getContent() {
				return content;
			}

			public String getDate() {
				return date;
			}
		}
	}
}
