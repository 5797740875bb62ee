/*
 * List adapter for the recommendation grid on the last image page. getView reuses a row's
 * RecomViewHolder from its tag, or inflates item_recom and tags a new one, then fills the title
 * and image from the Recom at that position.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.detail.ImagesDetail;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

class RecomAdapter extends BaseListAdapter<ImagesDetail.Recom> {
	final ImagePageActivity activity;

	public RecomAdapter(ImagePageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected List<ImagesDetail.Recom> createItemList() {
		return new ArrayList<ImagesDetail.Recom>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecomViewHolder holder;
		// A recycled view without a tag is treated like no view, so a holder is never read from an
		// untagged row.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recom, parent, false);
			holder = new RecomViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (RecomViewHolder) convertView.getTag();
		}
		ImagesDetail.Recom item = items.get(position);
		holder.title.setText(item.title);
		ImageLoader.loadImage(context, item.image, holder.image);
		return convertView;
	}
}
