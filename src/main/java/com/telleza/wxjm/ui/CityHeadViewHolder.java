/*
 * Holds the views of one CityHead row. They are looked up by id once, when the row is inflated, so
 * CityHeadAdapter can refill them on reuse.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

final class CityHeadViewHolder {
	final CityHeadAdapter adapter;
	//图片
	ImageView imageView;
	//标题
	TextView titleView;
	//时间
	TextView createTimeView;
	//日期
	TextView dateView;
	//文字
	TextView descView;
	//整个条目
	View itemView;	

	public CityHeadViewHolder(CityHeadAdapter adapter, View convertView) {
		this.adapter = adapter;
		titleView = (TextView) convertView.findViewById(R.id.news_title);
		createTimeView = (TextView) convertView.findViewById(R.id.create_timeName);
		dateView=(TextView) convertView.findViewById(R.id.date);
		descView=(TextView) convertView.findViewById(R.id.desc);
		imageView=(ImageView) convertView.findViewById(R.id.newsImage);
		// itemView is the inner view with id cityhead_item, not the row root, so only that view
		// receives the click listener.
		itemView=convertView.findViewById(R.id.cityhead_item);
	}
}
