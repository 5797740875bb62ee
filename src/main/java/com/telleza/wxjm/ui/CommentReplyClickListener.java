/*
 * Opens a reply dialog for one comment when the bound view is clicked, passing the content id,
 * comment id, commenter name and user id. The fourth argument is 0 when the comment's content text
 * is null or empty, and 1 otherwise.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.data.model.message.CommentDetail;
import com.telleza.wxjm.ui.view.CommentDialog;

class CommentReplyClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentDetail comment;

	CommentReplyClickListener(CommentAdapter adapter, CommentDetail comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// The cast throws ClassCastException unless the adapter's context is a BaseActivity.
		CommentDialog dialog = CommentDialog.create((BaseActivity) adapter.context);
		if (comment.content.content == null || TextUtils.isEmpty(comment.content.content)) {
			dialog.bindReply(Long.valueOf(comment.content.id), Long.valueOf(comment.id), comment.user.name, 0,Integer.valueOf(comment.user.id));
			dialog.show();
		} else {
			dialog.bindReply(Long.valueOf(comment.content.id), Long.valueOf(comment.id), comment.user.name, 1,Integer.valueOf(comment.user.id));
			dialog.show();
		}
	}
}
