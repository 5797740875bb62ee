/*
 * Holds the image and three text views of one UtilAdapter row, looked up by id once when the
 * holder is built, so the adapter can rebind recycled rows without searching the view tree again.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class ItemViewHolder {
	final UtilAdapter adapter;
	ImageView image;
	TextView title;
	TextView subtitle;
	TextView extraText;
	
	public ItemViewHolder(UtilAdapter adapter, View view) {
		this.adapter = adapter;
		this.image = (ImageView) view.findViewById(R.id.left_image);
		this.title = (TextView) view.findViewById(R.id.title_text);
		this.subtitle = (TextView) view.findViewById(R.id.subtitle_text);
		this.extraText = (TextView) view.findViewById(R.id.extra_text);
	}
}
