/*
 * Binds the NewsModel entries of the caller's list to recycled list rows. The read flag picks the
 * title colour, and an empty image URL hides the picture.
 */
package com.telleza.wxjm.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.news.model.NewsModel;

import java.util.ArrayList;

/**
 * Rows of the news list: picture, title (grey once read), digest and date.
 */
public class NewsAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<NewsModel> list;

	public NewsAdapter(Context context, ArrayList<NewsModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so text, colour and image visibility are set on every bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
		}
		NewsModel model = list.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.news_list_item_image);
		TextView title = (TextView) convertView.findViewById(R.id.news_list_item_title);
		TextView digest = (TextView) convertView.findViewById(R.id.news_list_item_digest);
		TextView date = (TextView) convertView.findViewById(R.id.news_list_item_date);
		title.setText(model.getTitle());
		// ARGB colours: 0xff999999 is the grey for read items and 0xff333333 the darker shade for
		// unread ones.
		title.setTextColor(model.isReaded() ? 0xff999999 : 0xff333333);
		digest.setText(model.getDigest());
		date.setText(model.getDate());
		// Visibility is set both ways; otherwise a recycled row that hid its image would stay
		// hidden. The picture itself is loaded through ImageLoader.
		if (TextUtils.isEmpty(model.getImgurl())) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(context, model.getImgurl(), image);
		}
		return convertView;
	}
}
