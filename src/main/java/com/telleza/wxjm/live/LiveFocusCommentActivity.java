/*
 * Shows the comment list for one live programme and posts new comments or replies to it. The
 * programme id and title arrive as intent extras. initCommentList runs a CommentListTask that
 * fetches one page into mNewsCommentModel and then appends its items to mCommentList, which the
 * CommentSectionAdapter displays. Scrolling to the end loads the next page until the model reports
 * isend == 1. The adapter sends handler message 0 to switch the editor into reply mode for a
 * floor. SubmitAsyncTask posts the text, and a successful post resets the mode and reloads the
 * list from page 1.
 */
package com.telleza.wxjm.live;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.disclosure.http.BaseTask;
import com.telleza.wxjm.live.http.LiveRestService;
import com.telleza.wxjm.news.adapter.CommentSectionAdapter;
import com.telleza.wxjm.news.model.NewsCommentModel;
import com.telleza.wxjm.news.model.NewsCommentModel.NewsCommentList.CommentFirstItem;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.DialogHelper;
import com.telleza.wxjm.util.HttpConnUtil;
import com.telleza.wxjm.util.LogUtill;
import com.telleza.wxjm.util.MD5HashUtil;
import com.telleza.wxjm.util.StaticMethod;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.LinkedList;

import org.json.JSONObject;

public class LiveFocusCommentActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	public static final int NEWS_TYPE_NORMAL = 1;
	public static final int NEWS_TYPE_VIDEO = 2;
	public static final int NEWS_TYPE_IMG = 3;

	/**
	 * Key under which the adapter's handler message carries the floor number being replied to.
	 */
	public static final String BUNDLE_KEY = "NewsCommentActivity_BUNDLE_KEY";

	private ListView mPulltoListView;
	private CommentSectionAdapter mCommentSectionAdapter;
	private Context mContext;

	private RelativeLayout mSubmitBar;
	private EditText mEdit;
	private TextView mSubmit;
	private TextView mCommentTitle;
	private RelativeLayout mBottomLayout;
	private ImageView mSafaView;

	private View mTransparentBottomView;
	private View mFootView;

	private int contentType = -1;
	/**
	 * Chooses the fid sent on submit: COMMENT_PUBLISH sends fid=0 and COMMENT_REPLY sends mFloor.
	 * A successful post, the back key and a touch on the list all reset it to COMMENT_PUBLISH.
	 */
	private String mCommentType = COMMENT_PUBLISH;
	private String mFloor;
	private String mId;
	private String mTitle;

	/**
	 * Next page to request. CommentListTask increments it after each fetch, and reloadCommentList
	 * sets it back to 1.
	 */
	private int pageNumber = 1;

	/**
	 * Whether the comment editor is treated as open; the back key and controlEditText branch on
	 * it.
	 */
	private boolean isEditTextShow = false;

	private LinkedList<CommentFirstItem> mCommentList;

	/**
	 * Most recent page response. Its isend flag gates further loads, and setting it to null forces
	 * the next CommentListTask to fetch.
	 */
	private NewsCommentModel mNewsCommentModel;

	/**
	 * Set by onScroll when the last adapter row, footers included, is visible; read when scrolling
	 * stops.
	 */
	private boolean isRefreshFoot;

	private CommentListTask mCommentListTask;

	private static final String COMMENT_PUBLISH = "1";
	private static final String COMMENT_REPLY = "2";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		setContentView(R.layout.news_comment_activity);
		
		Intent intent = getIntent();
		mId = intent.getStringExtra("programId");
		mTitle = intent.getStringExtra("programName");
		contentType = intent.getIntExtra("contentType", -1);
		findViews();
		initTopBar();
		mCommentList = new LinkedList<CommentFirstItem>();
		mCommentSectionAdapter = new CommentSectionAdapter(mContext,
				mCommentList, handler);
		mPulltoListView.setAdapter(mCommentSectionAdapter);
		initCommentList();
		// Pages are loaded lazily: onScroll records whether the bottom is reached, and
		// onScrollStateChanged acts on that once the finger leaves the list.
		mPulltoListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Idle and fling states both pass this check, so a fling that ends at the bottom
				// also loads the next page.
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					if (isRefreshFoot == true) {
						if (mNewsCommentModel != null
								&& mNewsCommentModel.getData() != null
								&& mNewsCommentModel.getData().getIsend() == 0) {
							initCommentList();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Example: firstVisibleItem 8 plus visibleItemCount 7 equals totalItemCount 15, so
				// the bottom is visible.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isRefreshFoot = true;
				} else {
					isRefreshFoot = false;
				}

			}
		});
		mPulltoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		// Starts with the keyboard hidden and focus on the list rather than the editor.
		hideCommentBar();
		if (!HttpConnUtil.checkNetworkConnectionState(this)) showNetworkErrorState();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this); // 友盟
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 友盟

	}

	/**
	 * Toggles the soft keyboard and the flag together, moving focus to the title when hiding so
	 * the editor does not keep the cursor.
	 */
	private void controlEditText() {
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isEditTextShow == true) {
			mEdit.clearFocus();
			mCommentTitle.requestFocus();
			inputMgr.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
			isEditTextShow = false;
		} else {
			mEdit.requestFocus();
			inputMgr.showSoftInput(mEdit, 0);
			isEditTextShow = true;
		}
	}

	private void findViews() {
		mPulltoListView = (ListView) findViewById(R.id.news_comment_headlistvieww);

		mFootView = LayoutInflater.from(this).inflate(
				R.layout.news_comment_more_layout, null);

		// Footers are added here, before onCreate calls setAdapter, because older ListView
		// versions do not accept addFooterView after an adapter is set.
		mPulltoListView.addFooterView(mFootView);

		mTransparentBottomView = LayoutInflater.from(this).inflate(
				R.layout.transparent_bottom_layout, null);

		mPulltoListView.addFooterView(mTransparentBottomView);

		mEdit = (EditText) findViewById(R.id.news_comment_edit);
		mSubmit = (TextView) findViewById(R.id.news_comment_submit);
		mSubmit.setOnClickListener(this);

		mSubmitBar = (RelativeLayout) findViewById(R.id.news_comment_submitbar);
		mCommentTitle = (TextView) findViewById(R.id.news_comment_title);

		mBottomLayout = (RelativeLayout) findViewById(R.id.news_content_buttom_button_layout);

		mSafaView = (ImageView) findViewById(R.id.news_comment_safa);

		// Opens the editor in whatever mode mCommentType currently holds, which is publish unless
		// a reply was started and not reset.
		findViewById(R.id.news_content_buttom_comment).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mBottomLayout.setVisibility(View.GONE);
						mSubmitBar.setVisibility(View.VISIBLE);
						showCommentBar();
						isEditTextShow = true;
					}
				});

		mEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Swaps the submit button background between the empty and non-empty states on
				// every edit.
				if (mEdit != null
						&& mEdit.getText().toString().length() > 0) {
					mSubmit.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.news_content_buttom_submit_layout_submit_back_xml));
				} else {
					mSubmit.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.news_content_buttom_submit_layout_submit_xml));
				}
			}
		});
	}

	private void initTopBar() {
		mCommentTitle.setText("    " + mTitle);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Back first closes an open editor and drops reply mode. Only a second press leaves
			// the activity, and the event is consumed in both cases.
			if (isEditTextShow == true) {
				mBottomLayout.setVisibility(View.VISIBLE);
				mSubmitBar.setVisibility(View.GONE);
				isEditTextShow = false;
				mCommentType = COMMENT_PUBLISH;
			} else {
				finish();
			}
			result = true;
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

	// 重新加载评论列表
	private void reloadCommentList() {
		// Clearing the model makes CommentListTask fetch again, and page 1 restarts the list.
		pageNumber = 1;
		mCommentList.clear();
		mNewsCommentModel = null;
		// mFootView may have been removed once isend reached 1. Removing and re-adding both
		// footers restores it and keeps it above the transparent spacer.
		mPulltoListView.removeFooterView(mFootView);
		mPulltoListView.addFooterView(mFootView);
		mPulltoListView.removeFooterView(mTransparentBottomView);
		mPulltoListView.addFooterView(mTransparentBottomView);
		initCommentList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_comment_submit: {
			// A userId of 0 counts as logged out, so the user is sent to LoginActivity instead of
			// posting.
			if (Constant.userId == 0) {
				StaticMethod.showToast(LiveFocusCommentActivity.this,
						"登录后才可以发表评论");
				Intent intent = new Intent(LiveFocusCommentActivity.this,
						LoginActivity.class);
				startActivity(intent);
			} else {
				String content = mEdit.getText().toString().trim();
				if (content == null || "".equals(content)) {
					StaticMethod.showToastShort(this, "请输入评论内容!");
				} else {
					// The trimmed text is checked: blank input and anything over 495 characters
					// are rejected before any request is made.
					if (content.length() > 495) {
						StaticMethod.showToastShort(this, "输入内容不能超过500字");
					} else {
						// Only the keyboard is hidden here. The submit bar stays visible until the
						// back key, and the list reloads after a successful post.
						new SubmitAsyncTask().execute();
						hideCommentBar();
						mSafaView.setVisibility(View.GONE);
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * HIDE_IMPLICIT_ONLY is passed as the hide flag, so an explicitly shown keyboard is not closed
	 * by this toggle.
	 */
	private void showCommentBar() {
		mEdit.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Moving focus to the list is what keeps the editor from grabbing the keyboard again.
	 */
	private void hideCommentBar() {

		InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mEdit.clearFocus();
		mPulltoListView.requestFocus();
		if (inputMgr != null) {
			inputMgr.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching the list hides the keyboard and abandons any pending reply. It returns true, so
		// the touch is consumed.
		if (v.getId() == R.id.news_comment_headlistvieww) {
			hideCommentBar();
			mCommentType = COMMENT_PUBLISH;
		}
		return true;

	}

	private void initCommentList() {
		// The first Runnable merges the fetched page into the list, and the second only shows an
		// error toast.
		mCommentListTask = new CommentListTask(this);
		mCommentListTask.execute(new Runnable() {

			@Override
			public void run() {
				if (mNewsCommentModel != null
						&& mNewsCommentModel.getData() != null
						&& mNewsCommentModel.getData().getList() != null) {
					if (pageNumber == 1) {
						mCommentList.clear();
					}
					mCommentList.addAll(mNewsCommentModel.getData().getList());
					mCommentSectionAdapter.notifyDataSetChanged();
					// When the server marks the last page, the "more" footer is removed;
					// reloadCommentList puts it back.
					if (mNewsCommentModel.getData().getIsend() == 1
							&& mFootView != null) {
						mPulltoListView.removeFooterView(mFootView);
					}

					// mSafaView is the empty-state image, shown only when no comments have been
					// loaded.
					if (mCommentList.size() == 0) {
						mSafaView.setVisibility(View.VISIBLE);
					} else {
						mSafaView.setVisibility(View.GONE);
					}
				} else {
					// Shown when the model, its data or its list is missing, including the case
					// where getData skipped the fetch.
					DialogHelper.showToast(LiveFocusCommentActivity.this, "数据加载完成");
				}
			}

		}, new Runnable() {

			@Override
			public void run() {
				DialogHelper.showToast(LiveFocusCommentActivity.this,
						"加载错误,请重试...");
			}
		});
	}

	class CommentListTask extends BaseTask {

		public CommentListTask(Context context) {
			super(context);
		}

		@Override
		public String getData() throws Exception {
			// Fetches only while more pages may exist, then returns null. Once isend is 1 it skips
			// the request and returns an empty string.
			if (mNewsCommentModel == null
					|| mNewsCommentModel.getData().getIsend() != 1) {
				mNewsCommentModel = LiveRestService.getLiveFocusCommentList(
						mId, pageNumber);
				pageNumber++;
				return null;
			}
			return "";
		}

		@Override
		public void onStateError(String resString) {
		}
	}

	class SubmitAsyncTask extends
			AsyncTask<String, Integer, Constant.NetworkFeedback> {

		AlertDialog dialog;
		/**
		 * Filled only when the response parses. errorMessage is set just for a non-"0" errorCode.
		 */
		String errorCode;
		String errorMessage;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
			dialog = ProgressDialog.show(LiveFocusCommentActivity.this, "",
					"正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Constant.NetworkFeedback doInBackground(String... params) {
			Constant.NetworkFeedback result = Constant.NetworkFeedback.SUCCESS;
			// The single-argument URLEncoder.encode uses the platform default charset. The
			// untrimmed editor text is sent.
			String content = URLEncoder.encode(mEdit.getText().toString());
			// Builds a GET URL carrying the programme id, user name, text, user id and an
			// MD5HashUtil signature of the user id.
			String url = Constant.IP + "video/activity/comment?aid=" + mId
					+ "&uname=" + URLEncoder.encode(String.valueOf(Constant.userName))
					+ "&content=" + content
					+ "&uid=" + Constant.userId + "&sign="
					+ MD5HashUtil.sign(Constant.userId + "");
			// fid=0 发表，否则为跟帖的楼层
			if (COMMENT_REPLY.equals(mCommentType)) {
				url = url + "&fid=" + mFloor;
			} else {
				url = url + "&fid=0";
			}

			String response = HttpConnUtil.getHttpContent(url);
			LogUtill.i("SubmitAsyncTask response:" + response);
			// An empty body is treated as a network failure, as is any JSON error or missing
			// errorCode in the catch below.
			if ("".equals(response)) {
				result = Constant.NetworkFeedback.NETWORK_FAILED;
			} else {
				try {
					JSONObject obj = new JSONObject(response);
					errorCode = obj.getString("errorCode");
					if (!"0".equals(errorCode)) {
						errorMessage = obj.getString("errorMsg");
						result = Constant.NetworkFeedback.DATA_ERROR;
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = Constant.NetworkFeedback.NETWORK_FAILED;
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Constant.NetworkFeedback result) {
			super.onPostExecute(result);
			// The dialog is dismissed before each result branch.
			dialog.dismiss();
			if (result == Constant.NetworkFeedback.NETWORK_FAILED) {
				StaticMethod.showToastShort(LiveFocusCommentActivity.this,
						result.getValue());
			} else {
				if (result == Constant.NetworkFeedback.DATA_ERROR) {
					StaticMethod.showToastShort(LiveFocusCommentActivity.this,
							errorMessage);
				} else {
					// RESULT_OK tells the caller that a comment was posted.
					setResult(RESULT_OK);
					InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					if (inputMgr != null)
						inputMgr.hideSoftInputFromWindow(mEdit.getWindowToken(),
								0);
					if (COMMENT_PUBLISH.equals(mCommentType)) {
						StaticMethod.showToastShort(
								LiveFocusCommentActivity.this, "评论发表成功!");
					} else {
						StaticMethod.showToastShort(
								LiveFocusCommentActivity.this, "评论回复成功!");
					}
					mCommentType = COMMENT_PUBLISH;
					mEdit.setText("");
					// Reloads from page 1 so the new comment appears; the cleared editor resets
					// the submit background through the TextWatcher.
					reloadCommentList();
				}
			}
		}

	}

	/**
	 * Receives message 0 from CommentSectionAdapter and opens the editor in reply mode, taking the
	 * floor from BUNDLE_KEY.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				Bundle bundle = msg.getData();
				showCommentBar();
				mFloor = bundle.getString(BUNDLE_KEY);
				mCommentType = COMMENT_REPLY;

				mBottomLayout.setVisibility(View.GONE);
				mSubmitBar.setVisibility(View.VISIBLE);
				isEditTextShow = true;
			}
				break;
			}
		}
	};
}
