/*
 * Holds the image and title views looked up once from an item_recom row, so RecomAdapter.getView
 * can rebind without repeated findViewById calls.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class RecomViewHolder {
	final RecomAdapter adapter;

	ImageView image;
	TextView title;

	public RecomViewHolder(RecomAdapter adapter, View view) {
		this.adapter = adapter;
		image = (ImageView) view.findViewById(R.id.image);
		title = (TextView) view.findViewById(R.id.title);
	}
}
