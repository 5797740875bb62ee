/*
 * Shows the comments of one news in pages from NewsRestService and appends each page to a list
 * shared with CommentSectionAdapter. A logged-in user can post a comment or reply to a floor.
 * Scrolling to the end loads the next page while the latest isend is 0. The loading flag keeps one
 * page request in flight at a time, and reloadPending makes a reload asked for during a load run
 * after it. A reply click reaches the handler, which sets floor and opens the submit bar;
 * SubmitTask posts with that floor, then restarts from page one.
 */
package com.telleza.wxjm.news;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.disclosure.http.BaseTask;
import com.telleza.wxjm.news.adapter.CommentSectionAdapter;
import com.telleza.wxjm.news.model.NewsCommentModel;
import com.telleza.wxjm.news.model.NewsCommentModel.NewsCommentList.CommentFirstItem;
import com.telleza.wxjm.news.service.NewsRestService;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.HttpConnUtil;
import com.telleza.wxjm.util.StaticMethod;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.LinkedList;

/**
 * Comments of a news (extras newsId, title, contentType: 1 text news, 4 video news): pages of
 * comments, a bar to post one, and replies to a floor. RESULT_OK after a post.
 */
public class NewsCommentActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Key of the floor in the reply message: CommentSectionAdapter writes it and the handler reads
	 * it.
	 */
	public static final String BUNDLE_KEY = "NewsCommentActivity_BUNDLE_KEY";

	private ListView listView;
	private View footView;
	private View safaView;
	private View submitBar;
	private View bottomLayout;
	private EditText editText;
	private CommentSectionAdapter adapter;
	/**
	 * Shared by reference with the adapter, so changing it here and calling notifyDataSetChanged
	 * updates the rows.
	 */
	private final LinkedList<CommentFirstItem> comments = new LinkedList<CommentFirstItem>();
	private NewsCommentModel model;
	private String newsId;
	private int newsType;
	/**
	 * Next page to request; it advances only after a page arrives and is reset to 1 after a post.
	 */
	private int pageNumber = 1;
	/** The floor replied to, or "0" for a new comment. */
	private String floor = "0";
	private boolean loading;
	/** A reload from page one is waiting for the page being loaded. */
	private boolean reloadPending;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 is the adapter's reply click, and its bundle carries the comment's fid.
			if (msg.what == 0) {
				floor = msg.getData().getString(BUNDLE_KEY);
				showSubmitBar();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_comment_activity);
		Intent intent = getIntent();
		newsId = intent.getStringExtra("newsId");
		// Any contentType other than 1, e.g. 4 for video, is sent to the server as 2.
		newsType = intent.getIntExtra("contentType", 1) == 1 ? 1 : 2;
		setTitleMiddleText("评论");
		String title = intent.getStringExtra("title");
		((android.widget.TextView) findViewById(R.id.news_comment_title)).setText("    " + (title == null ? "" : title));
		listView = (ListView) findViewById(R.id.news_comment_headlistvieww);
		footView = LayoutInflater.from(this).inflate(R.layout.news_comment_more_layout, null);
		// The footer shows that more pages remain; it is removed when the last page arrives.
		listView.addFooterView(footView);
		adapter = new CommentSectionAdapter(this, comments, handler);
		listView.setAdapter(adapter);
		safaView = findViewById(R.id.news_comment_safa);
		submitBar = findViewById(R.id.news_comment_submitbar);
		bottomLayout = findViewById(R.id.news_content_buttom_button_layout);
		editText = (EditText) findViewById(R.id.news_comment_edit);
		findViewById(R.id.news_comment_submit).setOnClickListener(this);
		findViewById(R.id.news_content_buttom_comment).setOnClickListener(this);
		submitBar.setVisibility(View.GONE);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires on every scroll callback at the bottom, and the loading guard drops the
				// repeats. model is null before the first answer, so paging starts only after one
				// arrives.
				if (first + visible == total && model != null && model.getData() != null
						&& model.getData().getIsend() == 0) {
					loadComments();
				}
			}
		});
		loadComments();
	}

	private void loadComments() {
		// A second call while a page is in flight returns at once; SubmitTask sets reloadPending
		// first so its reload is not lost.
		if (loading) {
			return;
		}
		loading = true;
		new BaseTask(this) {
			@Override
			public String getData() throws Exception {
				// model is replaced by each answer, so the scroll listener always reads the isend
				// of the latest page.
				model = NewsRestService.getNewsCommentList(newsId, newsType, pageNumber);
				return model == null || model.getData() == null ? "加载错误,请重试..." : null;
			}

			@Override
			public void onStateError(String resString) {
				loading = false;
				StaticMethod.showToastShort(NewsCommentActivity.this, resString);
				// A pending reload still runs after a failed page.
				if (reloadPending) {
					reloadPending = false;
					loadComments();
				}
			}
		}.execute(new Runnable() {
			@Override
			public void run() {
				loading = false;
				// If a post happened during this load, the fetched page is dropped and page one is
				// requested instead, since pageNumber was reset.
				if (reloadPending) {
					reloadPending = false;
					loadComments();
					return;
				}
				// Page one replaces the list and later pages append; e.g. after two pages have
				// arrived, pageNumber is 3.
				if (pageNumber == 1) {
					comments.clear();
				}
				pageNumber++;
				if (model.getData().getList() != null) {
					comments.addAll(model.getData().getList());
				}
				adapter.notifyDataSetChanged();
				if (model.getData().getIsend() == 1) {
					listView.removeFooterView(footView);
				}
				// The empty-state view shows only while no comment exists.
				safaView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	private void showSubmitBar() {
		bottomLayout.setVisibility(View.GONE);
		submitBar.setVisibility(View.VISIBLE);
		editText.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}

	private void hideSubmitBar() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
		submitBar.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Both buttons need a logged-in user; userId 0 means none, and the login screen opens
		// instead.
		if (Constant.userId == 0) {
			StaticMethod.showToast(this, "登录后才可以发表评论");
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		// The bottom comment button starts a new comment (floor "0"); the other click is the
		// submit button.
		if (v.getId() == R.id.news_content_buttom_comment) {
			floor = "0";
			showSubmitBar();
			return;
		}
		String content = editText.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			StaticMethod.showToastShort(this, "请输入评论内容!");
		} else if (content.length() > 495) {
			StaticMethod.showToastShort(this, "输入内容不能超过500字");
		} else {
			new SubmitTask().execute(content);
		}
	}

	@Override
	public void onBackPressed() {
		if (submitBar.getVisibility() == View.VISIBLE) {
			hideSubmitBar();
		} else {
			super.onBackPressed();
		}
	}

	/** Posts the comment (serviceapi/opennews/comment); the answer is the errorCode envelope. */
	class SubmitTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String response = HttpConnUtil.getHttpContent(Constant.IP + "serviceapi/opennews/comment?fid=" + floor
					+ "&newsid=" + newsId + "&newstype=" + newsType + "&uid=" + Constant.userId + "&uname="
					+ URLEncoder.encode(Constant.userName) + "&message=" + URLEncoder.encode(params[0]));
			if (TextUtils.isEmpty(response)) {
				return "网络连接异常";
			}
			try {
				JSONObject obj = new JSONObject(response);
				// A non-"0" errorCode returns errorMessage, or errorMsg when that key is missing.
				// An unparsable answer or a missing errorCode falls to the generic text.
				return "0".equals(obj.getString("errorCode")) ? null : obj.optString("errorMessage", obj.optString("errorMsg"));
			} catch (Exception e) {
				return "评论发表失败";
			}
		}

		@Override
		protected void onPostExecute(String error) {
			if (error != null) {
				StaticMethod.showToastShort(NewsCommentActivity.this, error);
				return;
			}
			// floor still holds the target here, so the toast can tell a comment from a reply
			// before floor is reset.
			StaticMethod.showToastShort(NewsCommentActivity.this, "0".equals(floor) ? "评论发表成功!" : "评论回复成功!");
			setResult(RESULT_OK);
			editText.setText("");
			floor = "0";
			hideSubmitBar();
			// Restarts from page one and puts the footer back so paging can resume.
			pageNumber = 1;
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footView);
			}
			// If a page is loading, the call below returns at once, and the flag restarts that
			// load from page one when it ends.
			reloadPending = loading;
			loadComments();
		}
	}
}
