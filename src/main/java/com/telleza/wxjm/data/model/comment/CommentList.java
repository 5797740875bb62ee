/*
 * One page of comments: the total count and the comment list.
 */
package com.telleza.wxjm.data.model.comment;

import java.util.List;

public class CommentList {
    public long total;  //总条数
    public List<Comment> data;  //评论列表

    public CommentList() {
    }
}
