/*
 * Item-click listener for the comment notice list whose callback has an empty body. The taps that
 * do something are bound per row by CommentAdapter.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeCommentActivity activity;

	CommentItemClickListener(NoticeCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
