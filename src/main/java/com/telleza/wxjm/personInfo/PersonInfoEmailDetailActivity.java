/*
 * Fetches one notice and shows it as plain text. onCreate builds a padded TextView inside a
 * ScrollView that says it is loading, then an AsyncTask makes the HTTP call off the UI thread and
 * onPostExecute fills the text on the UI thread. With errorCode "0" the text becomes title, time
 * and content on separate lines; otherwise it is cleared and the server's errorMessage is toasted.
 */
package com.telleza.wxjm.personInfo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.HttpConnUtil;
import com.telleza.wxjm.util.StaticMethod;

import org.json.JSONObject;

/**
 * One mailbox notice, fetched by the "noticeId" extra (GetMessageById); the server marks it read.
 */
public class PersonInfoEmailDetailActivity extends Activity {
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("私信详情");
		text = new TextView(this);
		// Padding is 16dp converted to pixels, so at density 2.0 each side gets 32 px.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setText("加载中...");
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
		// Without the extra the id falls back to 0, and that 0 is still sent in the query.
		final long noticeId = getIntent().getLongExtra("noticeId", 0);
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return HttpConnUtil.getHttpContent(Constant.URL + "?method=GetMessageById&appVersion=" + Constant.appVersion
						+ "&noticeId=" + noticeId + "&userId=" + Constant.userId);
			}

			@Override
			protected void onPostExecute(String respond) {
				// A response that does not parse as JSON, or has no errorCode, throws here and
				// lands in the catch, which clears the text and shows the network error toast.
				try {
					JSONObject json = new JSONObject(respond);
					if (json.getString("errorCode").equals("0")) {
						text.setText(json.optString("title") + "\n" + json.optString("time") + "\n\n" + json.optString("content"));
					} else {
						text.setText("");
						StaticMethod.showToast(PersonInfoEmailDetailActivity.this, json.getString("errorMessage"));
					}
				} catch (Exception e) {
					text.setText("");
					StaticMethod.showToast(PersonInfoEmailDetailActivity.this, "网络连接错误，请重试");
				}
			}
		}.execute();
	}
}
