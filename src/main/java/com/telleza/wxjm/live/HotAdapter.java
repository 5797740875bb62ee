/*
 * Binds a list of LiveModel items to ranked rows of the live_channel layout, keeping each row's
 * ViewHolder in the view tag. Each row is 70 density-scaled pixels high and shows a rank of
 * position plus one and the title. Channel text and channel id are invisible, and the play icon,
 * time and date are gone. When a model has a logo src, a LiveImageThread on ThreadPoolUtil fetches
 * it under the key "hot" plus the program id, the same string set as the logo layout's tag; rows
 * without a src get a null tag.
 */
package com.telleza.wxjm.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.ThreadPoolUtil;

import java.util.ArrayList;

/**
 * 热门的listview适配器
 */
public class HotAdapter extends BaseAdapter
{

	// 频道数据列表
	private ArrayList<LiveModel> list;

	// 加载视图的通知
	private LayoutInflater inflater;

	// 获取网络资源的回调函数
	private LiveImageThread.ImageCallback callback;

	// 构造函数
	public HotAdapter(ArrayList<LiveModel> list, Context context, LiveImageThread.ImageCallback callback)
	{
		// The list is kept by reference, so changes made by the caller reach getCount and getView
		// once the list view refreshes.
		this.list = list;
		// Only the inflater is taken from the context; the context itself is not stored.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.callback = callback;
	}

	// (non-Javadoc)
	// @see android.widget.Adapter#getCount()
	@Override
	public int getCount()
	{
		// Assumes list is non-null.
		return list.size();
	}

	// (non-Javadoc)
	// @see android.widget.Adapter#getItem(int)
	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	// (non-Javadoc)
	// @see android.widget.Adapter#getItemId(int)
	@Override
	public long getItemId(int position)
	{
		// The row id is simply the position.
		return position;
	}

	// (non-Javadoc)
	// @see android.widget.Adapter#getView(int, android.view.View,
	// android.view.ViewGroup)
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ViewHolder holder;
		if (view == null)
		{
			// 第一次获取View要将View与ViewHolder绑定，设置tag
			view = inflater.inflate(R.layout.live_channel, null);
			holder = new ViewHolder();
			holder.logoLayout = (RelativeLayout) view.findViewById(R.id.live_channel_logo_layout);
			holder.channelId = (RelativeLayout) view.findViewById(R.id.live_channel_logo_text_layout);
			holder.channelName = (TextView) view.findViewById(R.id.live_channel_logo_text);
			holder.numberLayout = (RelativeLayout) view.findViewById(R.id.live_channel_number_layout);
			holder.number = (TextView) view.findViewById(R.id.live_channel_number);
			holder.play = (ImageView) view.findViewById(R.id.live_channel_arrow);
			holder.title = (TextView) view.findViewById(R.id.live_channel_title);
			holder.time = (TextView) view.findViewById(R.id.live_channel_time);
			holder.date = (TextView) view.findViewById(R.id.live_channel_date);
			view.setTag(holder);
		}
		else
		{
			// 不是第一次，直接从tag中获取holder对象、
			holder = (ViewHolder) view.getTag();
		}
		// 获取数据
		LiveModel model = (LiveModel) getItem(position);

		// 初始化listView控件（根据控件的需求动态调整其内容）
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (70 * Constant.density));
		// Height is 70 times Constant.density, truncated to int; a density of 1.5 gives 105
		// pixels, at full width.
		view.setLayoutParams(param);

		// 频道logo
		if (model.getSrc() == null || "".equals(model.getSrc()))
		{
			holder.logoLayout.setBackgroundResource(R.drawable.live_channel_default);
			holder.logoLayout.setTag(null);
		}
		else
		{
			holder.logoLayout.setBackgroundResource(R.drawable.live_channel_default);
			// Tag and fetch key are the same string, "hot" plus the program id.
			holder.logoLayout.setTag("hot" + model.getProgramId());
			// 呼叫线程池来获取图片
			ThreadPoolUtil.start(new LiveImageThread(model.getSrc(), callback, "hot" + model.getProgramId()));

		}

		// 频道文字
		holder.channelName.setVisibility(View.INVISIBLE);

		// 频道ID
		holder.channelId.setVisibility(View.INVISIBLE);

		// 排名序号
		holder.number.setText((position + 1) + "");
		// The rank shown is the position plus one, so the first row reads 1; the number and its
		// container are made visible on every bind.
		holder.numberLayout.setVisibility(View.VISIBLE);
		holder.number.setVisibility(View.VISIBLE);
		// The play icon is removed from the layout, unlike in the followed-programs rows.
		holder.play.setVisibility(View.GONE);

		// 标题
		holder.title.setText(model.getTitle());

		// 时间
		holder.time.setText(LivesActivity.getTime(model.getStartTime()) + " - " + LivesActivity.getTime(model.getEndTime()));
		// The time range is formatted with LivesActivity.getTime and then hidden, so showing it
		// needs only a visibility change.
		holder.time.setVisibility(View.GONE);

		// 节目单的日期
		holder.date.setText(model.getStartDate());
		// The start date is set but hidden, like the time.
		holder.date.setVisibility(View.GONE);

		return view;
	}

	// 视图的holder，用于优化listView
	class ViewHolder
	{

		// 频道logo
		public RelativeLayout logoLayout;

		// 频道文字
		public TextView channelName;

		// 频道ID
		public RelativeLayout channelId;

		// 显示节目顺序
		public RelativeLayout numberLayout;

		// 节目顺序
		public TextView number;

		// 播放的图标
		public ImageView play;

		// 节目的标题
		public TextView title;

		// 节目播放的时间
		public TextView time;

		// 节目单的日期
		public TextView date;
	}
}
