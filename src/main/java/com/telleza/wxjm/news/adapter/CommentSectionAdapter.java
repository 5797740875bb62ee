/*
 * Binds each comment of the caller's list to a recycled row showing name, content and date. It
 * wires each row's reply button to post a message to the given handler. Because the adapter holds
 * the caller's list, it shows the caller's changes after notifyDataSetChanged.
 */
package com.telleza.wxjm.news.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.news.NewsCommentActivity;
import com.telleza.wxjm.news.model.NewsCommentModel.NewsCommentList.CommentFirstItem;

import java.util.LinkedList;

/**
 * Rows of a comment list. "回复" sends message 0 to the screen's handler with the comment's floor
 * under NewsCommentActivity.BUNDLE_KEY, which opens the reply bar.
 */
public class CommentSectionAdapter extends BaseAdapter {
	private final Context context;
	private final LinkedList<CommentFirstItem> list;
	private final Handler handler;

	public CommentSectionAdapter(Context context, LinkedList<CommentFirstItem> list, Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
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
			// Rows are reused, so every field and the listener are set again below; a recycled row
			// never keeps another comment's data.
			convertView = LayoutInflater.from(context).inflate(R.layout.news_comment_item, parent, false);
		}
		final CommentFirstItem item = list.get(position);
		((TextView) convertView.findViewById(R.id.news_comment_item_name)).setText(item.getUname());
		((TextView) convertView.findViewById(R.id.news_comment_item_content)).setText(item.getContent());
		((TextView) convertView.findViewById(R.id.news_comment_item_date)).setText(item.getDate());
		// Each bind makes a new listener that captures this row's item, so a reply always targets
		// the comment now shown.
		convertView.findViewById(R.id.news_comment_item_reply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// what 0 is the code NewsCommentActivity's handler acts on, and the fid travels
				// under BUNDLE_KEY.
				Message msg = handler.obtainMessage(0);
				Bundle bundle = new Bundle();
				bundle.putString(NewsCommentActivity.BUNDLE_KEY, item.getFid());
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}
}
