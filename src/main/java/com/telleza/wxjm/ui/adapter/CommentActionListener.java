/*
 * Callback the detail adapter calls to ask its host to start a reply to a tapped comment.
 */
package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.data.model.group.PosterContent;

public interface CommentActionListener {

    void showReplyTo(Comment comment, PosterContent posterContent);

}
