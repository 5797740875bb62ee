/*
 * Loads the server's channel list on a BaseTask, fills a multiple-choice list with the titles, and
 * ticks each channel whose id is in ChannelCache. The channels list and the list rows share one
 * index order: row i is channels.get(i). finish() relies on that order to map the ticked rows back
 * to channels and cache them in server order.
 */
package com.telleza.wxjm.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.disclosure.http.BaseTask;
import com.telleza.wxjm.news.model.ChannelImpl;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.DialogHelper;
import com.telleza.wxjm.util.HttpConnUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the news channels (tabs) of the news list: all channels of the server
 * (serviceapi/opennews/channellist), the cached ones ticked; the ticked ones are cached on leaving.
 */
public class ChangeChannelActivity extends BaseActivity {
	private ListView listView;
	/**
	 * Filled in getData and read by index in showChannels and finish, so its order must match the
	 * order of the adapter's titles.
	 */
	private final List<ChannelImpl> channels = new ArrayList<ChannelImpl>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_change_channel);
		setTitleMiddleText("栏目管理");
		listView = (ListView) findViewById(R.id.news_change_channel_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		new BaseTask("正在加载，请稍候...", this) {
			@Override
			public String getData() throws Exception {
				String response = HttpConnUtil.getHttpContent(Constant.IP + "serviceapi/opennews/channellist");
				// Returns null only after the whole list is parsed; every other return is an error
				// text.
				if (TextUtils.isEmpty(response)) {
					return "网络连接错误，请重试";
				}
				JSONObject obj = new JSONObject(response);
				// optString turns a numeric 0 into "0", so errorCode passes whether the JSON holds
				// it as a number or as a string.
				if (!"0".equals(obj.optString("errorCode"))) {
					return obj.optString("errorMessage", "获取栏目失败");
				}
				// getJSONObject and getString throw when a key is missing, so a malformed answer
				// ends in an exception rather than an error text.
				JSONArray list = obj.getJSONObject("data").getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					channels.add(new ChannelImpl(item.getString("channelId"), item.getString("title")));
				}
				return null;
			}

			@Override
			public void onStateError(String resString) {
				DialogHelper.showToast(ChangeChannelActivity.this, resString);
			}
		}.execute(new Runnable() {
			@Override
			public void run() {
				showChannels();
			}
		});
	}

	private void showChannels() {
		List<String> titles = new ArrayList<String>();
		for (ChannelImpl channel : channels) {
			titles.add(channel.getTitle());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, titles));
		List<String> cachedIds = new ArrayList<String>();
		for (ChannelImpl channel : new ChannelCache(this).queryAll()) {
			cachedIds.add(channel.getChannelId());
		}
		for (int i = 0; i < channels.size(); i++) {
			// With nothing cached, every row starts ticked; otherwise only channels whose id is
			// cached are ticked. Example: cache {A} and server [A, B] tick row 0 only.
			listView.setItemChecked(i, cachedIds.isEmpty() || cachedIds.contains(channels.get(i).getChannelId()));
		}
	}

	@Override
	public void finish() {
		List<ChannelImpl> chosen = new ArrayList<ChannelImpl>();
		// Row i maps to channels.get(i) because the adapter was built from the titles in the same
		// order.
		for (int i = 0; i < channels.size(); i++) {
			if (listView.isItemChecked(i)) {
				chosen.add(channels.get(i));
			}
		}
		// At least one channel must stay, the news list opens on the first one.
		if (!chosen.isEmpty()) {
			new ChannelCache(this).saveAll(chosen);
		}
		super.finish();
	}
}
