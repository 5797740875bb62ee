/*
 * Renders CityHead entries into list rows for NoticeCityHeadActivity. Row views are recycled
 * through a CityHeadViewHolder stored as the view tag, and each row gets a CityHeadClickListener
 * so a tap opens that item's link.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.CityHead;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

/**
 * CityHead 列表的 adapter
 */
class CityHeadAdapter extends BaseLoadMoreAdapter<CityHead> {

	final NoticeCityHeadActivity activity;
	private LayoutInflater inflater;

	public CityHeadAdapter(NoticeCityHeadActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		final CityHeadViewHolder holder;
		// A recycled view without a tag is inflated anew, so the tag is only read from views that
		// carry a holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.cityhead_list_item, parent,
					false);
			holder = new CityHeadViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CityHeadViewHolder) convertView.getTag();
		}
		CityHead city = items.get(position);
		holder.titleView.setText(city.title);
		holder.createTimeView.setText(city.create_time);
		holder.dateView.setText(city.date);
		holder.descView.setText(city.desc);
		ImageLoader.load(context, city.image, holder.imageView);
		//跳转
		holder.itemView.setOnClickListener(new CityHeadClickListener(this, city));
		return convertView;
	}
}
