/*
 * Holds the five child views of one like row, looked up once by id so the adapter can rebind
 * recycled rows directly.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class LoveViewHolder {
  final LoveListAdapter adapter;
	ImageView avatar;
	TextView name;
	TextView level;
	TextView date;
	TextView content;

  public LoveViewHolder(LoveListAdapter adapter,View convertView) {
    this.adapter=adapter;
    avatar = (ImageView) convertView.findViewById(R.id.avatar);
    name = (TextView) convertView.findViewById(R.id.name);
    level = (TextView) convertView.findViewById(R.id.level);
    // The date field is bound to the view with id time.
    date = (TextView) convertView.findViewById(R.id.time);
    content = (TextView) convertView.findViewById(R.id.content);
	}
}
