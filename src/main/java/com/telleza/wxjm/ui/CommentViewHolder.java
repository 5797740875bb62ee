/*
 * Holds the child views of one comment row so a recycled row can be rebound without looking its
 * views up again.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class CommentViewHolder {
	final CommentAdapter adapter;
	ImageView avatar;
	ImageView badge;
	TextView name;
	TextView level;
	TextView tag;
	TextView time;
	TextView content;
	TextView action;

	/**
	 * Each view is found by id in the row view. An id missing from the layout leaves its field
	 * null, so the row layout must supply all eight ids.
	 */
	public CommentViewHolder(CommentAdapter adapter, View convertView) {
		this.adapter = adapter;
		avatar = (ImageView) convertView.findViewById(R.id.avatar);
		name = (TextView) convertView.findViewById(R.id.name);
		level = (TextView) convertView.findViewById(R.id.level);
		time = (TextView) convertView.findViewById(R.id.time);
		content = (TextView) convertView.findViewById(R.id.content);
		tag = (TextView) convertView.findViewById(R.id.tag);
		action = (TextView) convertView.findViewById(R.id.action);
		badge = (ImageView) convertView.findViewById(R.id.badge);
	}
}
