/*
 * Displays a news article, either as a single WebView loaded from the "linkUrl" extra or, when a
 * NewsModel list is passed, as a ViewPager that pages through that list. The current article's id,
 * title, digest, share link and image live in fields that onCreate fills and every page change
 * overwrites, so comment, favourite, share and read-tracking always act on the visible article.
 * The comment count is fetched on a plain thread and delivered through mHandler to the title bar,
 * while favourites go through BaseTask and new comments through SubmitAsyncTask. Text size is a
 * shared static index that setFontSize clamps, injects into the page as a CSS class and persists.
 * Back handling first closes the comment box, then walks WebView history, then finishes.
 */
package com.telleza.wxjm.news;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.common.model.BaseModel;
import com.telleza.wxjm.disclosure.http.BaseTask;
import com.telleza.wxjm.news.adapter.NewsContentAdapter;
import com.telleza.wxjm.news.model.NewsModel;
import com.telleza.wxjm.news.service.NewsRestService;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.Constant.NetworkFeedback;
import com.telleza.wxjm.util.DatabaseHelper;
import com.telleza.wxjm.util.DialogHelper;
import com.telleza.wxjm.util.HttpClientUtil;
import com.telleza.wxjm.util.StaticMethod;
import com.telleza.wxjm.util.SystemUtil;
import com.telleza.wxjm.util.share.um.UMShareUtil;
import com.telleza.wxjm.util.widget.MyWebViewClient;
import com.telleza.wxjm.ui.view.ObservableWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsContentActivity extends BaseActivity implements OnClickListener {

	private final String TAG = "NewsContentActivity";

	private ProgressBar mProgressBar;
	private ObservableWebView mWebView;
	private ViewPager mViewPager;
	private RelativeLayout mButtomLayout;
	private LinearLayout mButtomButtonLayout;
	private ImageView mCommentImageView;
	private ImageView mFavouriteImageView;
	private ImageView mShareImageView;
	private EditText mEditText;
	private TextView mSubmitButton;
	private RelativeLayout mButtomSubmitLayout;
	private DatabaseHelper mDatabaseHelper;
	private SQLiteDatabase mSql;

	private String mNewsId;
	private int mId;
	private NewsContentAdapter mNewsContentAdapter;
	/**
	 * Whether the current article is in the user's favourites; isNewsStored fills it and the
	 * favourite button reads it to choose between removing and adding.
	 */
	private boolean mIsStored;

	/**
	 * Non-null only when the caller passed "NewsModelArrayList"; that single null check selects
	 * WebView mode or pager mode throughout the activity.
	 */
	private ArrayList<NewsModel> mNewsModelArrayList;

	private String mNewsTitleString;
	private String mImageSrc;
	private String mNewsContext;
	private String mShareLink;
	/**
	 * Raw comment-count response written by the background thread in getNewsCommentNum and read on
	 * the main thread once GET_NEWS_COMMENT arrives; null after an IOException.
	 */
	private String mBackCommentNums;
	/**
	 * Holds the "push_message" extra once onCreate runs; the value "1" switches the title to the
	 * push-message caption.
	 */
	private String mPushMessage = "0";

	private String mUrlString = "";
	private PopupWindow mFontChangePop;
	/**
	 * True while the comment box has focus and the keyboard is up; the back button, title back
	 * button and submit flow check it so the first back press only closes the box.
	 */
	private boolean isEditTextShow = false;

	public final String GET_NEWS_CONTENT_URL = Constant.IP + "news/Clientview/";
	private final String GET_NEWS_COMMENT_URL = Constant.URL + "?method=GetComentCount&appVersion=" + Constant.appVersion + "&type=1&relateId=";
	private final String SUBMIT_URL = Constant.URL + "?method=SaveComent&appVersion=" + Constant.appVersion + "&type=1&relateId=";

	private final int GET_NEWS_COMMENT = 1;
	private final int START_LIVE_COMMENT = 0;

	/**
	 * Runs on the thread that built the activity, so the web view client and adapter, which both
	 * get this handler, and the comment-count thread can all reach the UI through it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_NEWS_COMMENT:
				// The title is touched only when the response is non-empty, parses, and has
				// errorCode "0"; otherwise the previous count stays on screen.
				if (!TextUtils.isEmpty(mBackCommentNums)) {
					try {
						JSONObject jsonObj = new JSONObject(mBackCommentNums);
						if (jsonObj.getString("errorCode").equals("0")) {
							JSONObject data = jsonObj.getJSONObject("data");
							// A "ct" of "0" gets a label with no trailing spaces; any other count,
							// for example "12", becomes "12评论  ".
							if (data.getString("ct").equals("0")) {
								setTitleRightText("0评论");
							} else {
								setTitleRightText(data.getString("ct") + "评论  ");
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				break;
			// Codes 4, 2 and 3 only show toasts for an existing file, a finished download and a
			// failed download.
			case 4:
				StaticMethod.showToast(NewsContentActivity.this, "文件已存在");
				break;
			case 2:
				StaticMethod.showToast(NewsContentActivity.this, "下载成功");
				break;
			case 3:
				StaticMethod.showToast(NewsContentActivity.this, "下载失败");
				break;
			}

		};
	};

	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	/**
	 * Builds the font-size popup once; each arrow moves the shared size index by one and then
	 * calls setFontSize, which clamps it and redraws.
	 */
	private void showPopWindow() {

		View view = this.getLayoutInflater().inflate(R.layout.new_fontchange_layout, null);

		mFontChangePop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);

		final ImageView fontUp = (ImageView) view.findViewById(R.id.new_fontchange_up);
		final ImageView fontDown = (ImageView) view.findViewById(R.id.new_fontchange_down);

		RelativeLayout mTransparencyLayout = (RelativeLayout) view.findViewById(R.id.news_layout);

		fontUp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Incrementing past the top is allowed here because setFontSize pulls the index
				// back, e.g. 4 becomes 5, the pressed icon and toast appear, and setFontSize
				// stores 4 again.
				Constant.NEWS_CONTENT_FONT_SIZE++;
				if (Constant.NEWS_CONTENT_FONT_SIZE > 4) {
					fontUp.setImageResource(R.drawable.new_fontchange_up_press);
					DialogHelper.showToast(NewsContentActivity.this, "字体放大到最大了哦...");

				} else {
					fontUp.setImageResource(R.drawable.new_fontchange_up_xml);
				}
				fontDown.setImageResource(R.drawable.new_fontchange_down_xml);
				// The other arrow is reset to its normal image so that after a step up the shrink
				// button no longer looks disabled.
				setFontSize();
			}
		});
		fontDown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mirrors the grow button: 0 becomes -1, the limit toast shows, and setFontSize
				// clamps it back to 0.
				Constant.NEWS_CONTENT_FONT_SIZE--;
				if (Constant.NEWS_CONTENT_FONT_SIZE < 0) {
					fontDown.setImageResource(R.drawable.new_fontchange_down_press);
					DialogHelper.showToast(NewsContentActivity.this, "字体缩小到最小了哦...");
				} else {
					fontDown.setImageResource(R.drawable.new_fontchange_down_xml);
				}
				fontUp.setImageResource(R.drawable.new_fontchange_up_xml);
				setFontSize();
			}
		});

		// Touching the dimmed background closes the popup; returning false lets the touch continue
		// to other listeners.
		mTransparencyLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mFontChangePop.dismiss();
				return false;
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_content);
		titleBar.setTitleBgBackgroundColor(android.graphics.Color.TRANSPARENT);
		setTitleRightIcon(R.drawable.new_right_title_commentsize_xml);
		showPopWindow();
		// While the comment box is open the title back button only closes it; otherwise it behaves
		// like the hardware back key.
		setBackClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isEditTextShow) {
					controlEditText();
				} else {
					buttonBackEvent();
				}
			}
		});
		// Opens the comment list for the current article; a RESULT_OK reply makes onActivityResult
		// refresh the count.
		setRightClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(NewsContentActivity.this, NewsCommentActivity.class);
				intent.putExtra("newsId", mNewsId);
				intent.putExtra("title", mNewsTitleString);
				intent.putExtra("contentType", 1);
				startActivityForResult(intent, START_LIVE_COMMENT);
			}
		});
		Intent intent = getIntent();
		mNewsId = intent.getStringExtra("newsId");
		mNewsTitleString = intent.getStringExtra("newsTitle");
		if (intent.hasExtra("imageSrc")) {
			mImageSrc = intent.getStringExtra("imageSrc");
		}
		if (intent.hasExtra("newsContent")) {
			mNewsContext = intent.getStringExtra("newsContent");
			mShareLink = intent.getStringExtra("sharelink");
		}
		Log.e("pushmessage", mNewsId + "--- newscontent <<");
		mNewsModelArrayList = (ArrayList<NewsModel>) intent.getSerializableExtra("NewsModelArrayList");

		// Without an image extra, the share fields are taken from the first list entry; in pager
		// mode onPageSelected later replaces them with the page actually shown.
		if (TextUtils.isEmpty(mImageSrc)) {
			if (mNewsModelArrayList != null && mNewsModelArrayList.size() > 0) {
				mNewsTitleString = mNewsModelArrayList.get(0).getTitle();
				mNewsContext = mNewsModelArrayList.get(0).getDigest();
				mImageSrc = mNewsModelArrayList.get(0).getImgurl();
				mShareLink = mNewsModelArrayList.get(0).getSharelink();
			}
		}

		mPushMessage = intent.getStringExtra("push_message");
		mUrlString = intent.getStringExtra("linkUrl");

		// findView must run first because initView and insertReadedNews use the views and
		// mDatabaseHelper it creates.
		findView();
		initView();
		insertReadedNews();

	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		// Re-queries the favourite state each time the screen returns, e.g. after the login screen
		// opened from a favourite tap.
		isNewsStored();
		super.onResume();
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findView() {
		mProgressBar = (ProgressBar) findViewById(R.id.news_content_progressBar);
		mWebView = (ObservableWebView) findViewById(R.id.news_content_webview);
		mViewPager = (ViewPager) findViewById(R.id.news_content_viewpager);
		mButtomLayout = (RelativeLayout) findViewById(R.id.news_content_buttom);
		mButtomButtonLayout = (LinearLayout) findViewById(R.id.news_content_buttom_button_layout);
		mButtomSubmitLayout = (RelativeLayout) findViewById(R.id.news_content_buttom_submit_layout);
		mCommentImageView = (ImageView) findViewById(R.id.news_content_buttom_comment);
		mFavouriteImageView = (ImageView) findViewById(R.id.news_content_buttom_favourite);
		mShareImageView = (ImageView) findViewById(R.id.news_content_buttom_share);
		mEditText = (EditText) findViewById(R.id.news_content_buttom_submit_layout_edittext);
		mSubmitButton = (TextView) findViewById(R.id.news_content_buttom_submit_layout_submit);
		mDatabaseHelper = new DatabaseHelper(this);
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// The submit button switches to its active background as soon as the box holds any
				// character and back when it is emptied.
				if (mEditText != null && mEditText.getText().toString().length() > 0) {
					mSubmitButton
							.setBackgroundDrawable(getResources().getDrawable(R.drawable.news_content_buttom_submit_layout_submit_back_xml));
				} else {
					mSubmitButton
							.setBackgroundDrawable(getResources().getDrawable(R.drawable.news_content_buttom_submit_layout_submit));
				}
			}
		});
	}

	private void initView() {
		mCommentImageView.setOnClickListener(this);
		mFavouriteImageView.setOnClickListener(this);
		mShareImageView.setOnClickListener(this);
		mSubmitButton.setOnClickListener(this);

		// WebView mode: JavaScript is enabled because setFontSize changes the page through a
		// javascript: URL.
		if (mNewsModelArrayList == null) {
			mWebView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
			mWebView.getSettings().setJavaScriptEnabled(true);

			// With a news id the page gets a title, a comment count and the bottom bar; without
			// one it is treated as a plain web page with no bottom bar.
			if (mNewsId != null) {
				if ("1".equals(mPushMessage)) {
					setTitleMiddleText("推送消息");
				} else {
					setTitleMiddleText("");
				}
				getNewsCommentNum();
				Log.e("mUrlString", mUrlString + "");
				mWebView.loadUrl(mUrlString);
			} else {
				setTitleMiddleText("");
				setTitleRight(new View(this));
				mButtomLayout.setVisibility(View.GONE);
				// For a plain page the title's right button is swapped for an empty view and its
				// listener acts as back through page history.
				setRightClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mWebView.canGoBack()) {
							mWebView.goBack();
						} else {
							mWebView.clearCache(true);
							finish();
						}
					}
				});
				mWebView.loadUrl(mUrlString);
			}
			Log.i(TAG, mUrlString);
			mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); // 滚动条风格，滚动条不占用空间，直接覆盖在网页上
			mWebView.setWebViewClient(new MyWebViewClient(this, mProgressBar, mHandler));
			setFontSize();

			mWebView.setWebChromeClient(new WebChromeClient() {

				public void onProgressChanged(WebView view, int progress) {
					// The activity progress scale runs to 10000, so a WebView progress of 50 is
					// reported as 5000.
					setProgress(progress * 100);
					// The style is injected again at 100 because the element it targets exists
					// only once the page has loaded.
					if (progress == 100) {
						setFontSize();
					}
					mProgressBar.setProgress(progress);
				}
			});

		} else {
			// Pager mode: the pager opens at the list entry whose id matches the requested one,
			// and mNewsId is then re-read from that entry.
			mId = getPosition(mNewsId, mNewsModelArrayList);
			mViewPager.setVisibility(View.VISIBLE);
			mNewsContentAdapter = new NewsContentAdapter(this, mNewsModelArrayList, mHandler);
			mViewPager.setAdapter(mNewsContentAdapter);
			mViewPager.setCurrentItem(mId);
			setFontSize();
			mNewsId = mNewsModelArrayList.get(mId).getNewsId();
			mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageSelected(int id) {

					// mId and the share fields move to the new page before setFontSize,
					// insertReadedNews and isNewsStored run, since all three read them.
					mId = id;
					mNewsId = mNewsModelArrayList.get(id).getNewsId();
					mNewsTitleString = mNewsModelArrayList.get(id).getTitle();
					mNewsContext = mNewsModelArrayList.get(id).getDigest();
					mShareLink = mNewsModelArrayList.get(id).getSharelink();
					mImageSrc = mNewsModelArrayList.get(id).getImgurl();
					setFontSize();
					insertReadedNews();
					isNewsStored();
					if (SystemUtil.checkNetworkConnectionState(NewsContentActivity.this)) {
						getNewsCommentNum();
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
					// State 0 is idle, so the first or last article toast appears when scrolling
					// stops on either end of the list.
					if (mId == 0 && arg0 == 0) {
						Toast toast = Toast.makeText(NewsContentActivity.this, "这是第一篇", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					if (mId == mNewsModelArrayList.size() - 1 && arg0 == 0) {
						Toast toast = Toast.makeText(NewsContentActivity.this, "这是最后一篇", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			});
			// Offline, the comment button and bottom bar are hidden because comment count,
			// commenting and favourites all need the network.
			if (SystemUtil.checkNetworkConnectionState(this)) {
				getNewsCommentNum();
			} else {
				setTitleRight(new View(this));
				mButtomLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Returns the index of the first entry whose id equals id, or the last index when none
	 * matches: for ids a, b, c, "b" gives 1 and "z" gives 2. id must not be null.
	 */
	private int getPosition(String id, ArrayList<NewsModel> arrayList) {
		int position = 0;
		for (int i = 0; i < arrayList.size(); i++) {
			position = i;
			if (id.equals(arrayList.get(i).getNewsId())) {
				break;
			}
		}
		return position;
	}

	private void setFontSize() {
		// In pager mode the target is the adapter's WebView for the current page, which can be
		// null if that page is not built yet; then only the preference is saved.
		mWebView = mNewsModelArrayList == null ? mWebView : mNewsContentAdapter.getWebView(mId);
		if (mWebView != null) {

			// Clamps the shared index to 0..4 before it is used to index Constant.FONT_SIZE.
			if (Constant.NEWS_CONTENT_FONT_SIZE > 4) {
				Constant.NEWS_CONTENT_FONT_SIZE = 4;
			}

			if (Constant.NEWS_CONTENT_FONT_SIZE < 0) {
				Constant.NEWS_CONTENT_FONT_SIZE = 0;
			}

			// Adds 60px top and bottom margins to the element with id 'contid' and sets its class
			// to "news" followed by the FONT_SIZE entry for the index.
			mWebView.loadUrl("javascript:document.getElementById('contid').style.marginTop = '60px';document.getElementById('contid').style.marginBottom = '60px';document.getElementById('contid').className='news"
					+ Constant.FONT_SIZE[Constant.NEWS_CONTENT_FONT_SIZE] + "'");
		}
		SharedPreferences sharedPreferences = StaticMethod.getSharedPreferences(this);
		// Saved under "newsContentFontSize" so the chosen size can be restored on later launches.
		sharedPreferences.edit().putInt("newsContentFontSize", Constant.NEWS_CONTENT_FONT_SIZE).commit();
	}

	/**
	 * Adds one IS_READED_NEWS row per call with the article id and today's date as an eight-digit
	 * yyyyMMdd integer; it runs on create and on every page change, so revisits add more rows.
	 */
	private void insertReadedNews() {
		mSql = mDatabaseHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("newsID", String.valueOf(mNewsId));
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		values.put("date", Integer.parseInt(simpleDateFormat.format(calendar.getTime())));
		mSql.insert("IS_READED_NEWS", null, values);
		if (mSql.isOpen()) {
			mSql.close();
		}
	}

	/**
	 * getData asks the server whether the current article is a favourite and stores the answer in
	 * mIsStored; the Runnable passed to execute then sets the icon from it.
	 */
	private void isNewsStored() {
		BaseTask task = new BaseTask(this) {
			@Override
			public void onStateError(String resString) {
			}

			@Override
			public String getData() throws Exception {
				mIsStored = NewsRestService.isCollectedNews(mNewsId, "1");
				return null;
			}
		};
		task.execute(new Runnable() {
			// @formatter:off
					         @Override
					         public void run() {
								if(mIsStored){
									mFavouriteImageView.setImageResource(R.drawable.news_image_news_detail_foot_favourite_on);
								}else{
									mFavouriteImageView.setImageResource(R.drawable.news_image_news_detail_foot_favourite_off);
								}
					         }
					     });
		// @formatter:on
	}

	/**
	 * The request runs on a new thread; the response or null goes to mBackCommentNums and a
	 * GET_NEWS_COMMENT message has the handler update the title on the UI thread.
	 */
	private void getNewsCommentNum() {
		new Thread() {
			@Override
			public void run() {
				// mNewsId is read when the thread runs, so a quick page change can make it ask for
				// the newer article.
				String urlString = Constant.IP + "serviceapi/opennews/commentnum?newsid=" + mNewsId + "&newstype=1";
				try {
					mBackCommentNums = HttpClientUtil.executeGet(urlString, null);
				} catch (IOException e) {
					mBackCommentNums = null;
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = GET_NEWS_COMMENT;
				mHandler.sendMessage(message);
			};
		}.start();

	}

	/**
	 * Toggles keyboard and focus for the comment box and flips isEditTextShow to match.
	 */
	private void controlEditText() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isEditTextShow) {
			mEditText.clearFocus();
			// Focus moves to the pager so the edit box lets go of the keyboard before it is
			// hidden.
			mViewPager.requestFocus();
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			isEditTextShow = false;
		} else {
			mEditText.requestFocus();
			imm.showSoftInput(mEditText, 0);
			isEditTextShow = true;
		}
	}

	private void buttonBackEvent() {
		// Closing the comment box takes priority; the bottom buttons return and submit is
		// disabled.
		if (SystemUtil.checkNetworkConnectionState(this) && isEditTextShow) {
			mButtomButtonLayout.setVisibility(View.VISIBLE);
			mButtomSubmitLayout.setVisibility(View.GONE);
			mEditText.setVisibility(View.GONE);
			mSubmitButton.setEnabled(false);
			isEditTextShow = false;
		} else {
			// Back then works on the visible page's WebView, going back in its history first and
			// finishing only when it has none.
			mWebView = mNewsModelArrayList == null ? mWebView : mNewsContentAdapter.getWebView(mId);
			if (mWebView == null) {
				finish();
			} else if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				mWebView.clearCache(true);
				finish();
			}
		}
	}

	/**
	 * The hardware back key is always consumed and sent to buttonBackEvent; other keys go to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			buttonBackEvent();
			b = true;
			break;
		}
		default:
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_content_buttom_comment:
			// A userId of 0 is treated as not logged in, so the login screen opens instead of the
			// comment box.
			if (Constant.userId == 0) {
				StaticMethod.showToast(NewsContentActivity.this, "登录后才可以发表评论");
				Intent intent = new Intent(NewsContentActivity.this, LoginActivity.class);
				startActivity(intent);
			} else {
				mButtomButtonLayout.setVisibility(View.GONE);
				mButtomSubmitLayout.setVisibility(View.VISIBLE);
				// The comment box and submit button are shown and enabled before controlLEditText
				// raises the keyboard, since that needs the visible field.
				mSubmitButton.setEnabled(true);
				mEditText.setVisibility(View.VISIBLE);
				controlEditText();
			}

			break;
		case R.id.news_content_buttom_favourite:
			if (Constant.userId == 0) {
				StaticMethod.showToast(NewsContentActivity.this, "登录后才能收藏");
				Intent intent = new Intent(NewsContentActivity.this, LoginActivity.class);
				startActivity(intent);
				break;
			}
			// mIsStored chooses removal or addition; the icon and mIsStored change only in the
			// success Runnable.
			if (mIsStored) {
				BaseTask task = new BaseTask(this) {
					@Override
					public void onStateError(String resString) {
						DialogHelper.showToast(mContext, resString);
					}

					@Override
					public String getData() throws Exception {
						BaseModel data = NewsRestService.deleteCollectedNews(mNewsId, "1");
						if (null != data) {
							if (data.getErrorCode().equals("0")) {
								// Returns null when errorCode is "0" with an empty errorMsg,
								// otherwise a text, which onStateError shows as a toast.
								return TextUtils.isEmpty(data.getErrorMsg()) ? null : data.getErrorMsg();
							} else {
								return "取消收藏失败";
							}
						}
						return "取消收藏失败";
					}
				};

				// @formatter:off
				task.execute(new Runnable() {
					@Override
					public void run() {
						// RESULT_OK after removing a favourite and RESULT_CANCELED after adding
						// one tell the caller which change happened.
						setResult(RESULT_OK);
						mIsStored = false;
						StaticMethod.showToastShort(NewsContentActivity.this, "已经取消收藏");
						mFavouriteImageView.setImageResource(R.drawable.news_image_news_detail_foot_favourite_off);
					}
				}, new Runnable() {
					@Override
					public void run() {
					}
				});
				// @formatter:on
			} else {
				BaseTask task = new BaseTask(this) {
					@Override
					public void onStateError(String resString) {
						DialogHelper.showToast(mContext, resString);
					}

					@Override
					public String getData() throws Exception {
						BaseModel data = NewsRestService.collectNews(mNewsId, "1");
						if (null != data) {
							if (data.getErrorCode().equals("0")) {
								return TextUtils.isEmpty(data.getErrorMsg()) ? null : data.getErrorMsg();
							} else {
								return "收藏失败";
							}
						}
						return "收藏失败";
					}
				};

				// @formatter:off
				task.execute(new Runnable() {
					@Override
					public void run() {
						mIsStored = true;
						setResult(RESULT_CANCELED);
						StaticMethod.showToastShort(NewsContentActivity.this, "收藏成功");
						mFavouriteImageView.setImageResource(R.drawable.news_image_news_detail_foot_favourite_on);
					}
				});
				// @formatter:on
			}
			break;
		case R.id.news_content_buttom_share:
			// Shares the current article's title, link, digest and image, which page changes keep
			// up to date.
			UMShareUtil.getInstance().share(mNewsTitleString, this, mShareLink, mNewsContext, mImageSrc);
			break;
		case R.id.news_content_buttom_submit_layout_submit:
			// Whitespace-only text is ignored; otherwise the box is closed and the bottom buttons
			// restored before the upload starts.
			if (!mEditText.getText().toString().trim().equals("")) {
				controlEditText();
				mButtomButtonLayout.setVisibility(View.VISIBLE);
				mButtomSubmitLayout.setVisibility(View.GONE);
				mEditText.setVisibility(View.GONE);
				mSubmitButton.setEnabled(false);
				// 发布评论的asynctask
				new SubmitAsyncTask().execute();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK from the comment screen refreshes the count; the result is also handed to the
		// share service's single sign-on handler for this request code, if it has one.
		if (resultCode == RESULT_OK) {
			getNewsCommentNum();
		}
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = UMShareUtil.getInstance().getSocialService().getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	// 发布评论的asynctask;
	class SubmitAsyncTask extends AsyncTask<String, Integer, String> {
		/**
		 * Blocking progress dialog shown for the whole upload; it is dismissed in onPostExecute.
		 */
		Dialog dialog;
		String errorMessage;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(NewsContentActivity.this, "", "提交评论中，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			NetworkFeedback feedback = NetworkFeedback.SUCCESS;
			// Builds a GET request with the comment text and user name URL-encoded.
			String url = Constant.IP + "serviceapi/opennews/comment?newsid=" + mNewsId + "&uid=" + Constant.userId + "&message="
					+ URLEncoder.encode(mEditText.getText().toString()) + "&newstype=1&uname=" + URLEncoder.encode(Constant.userName);
			// Stays empty when the request throws IOException, which onPostExecute reports as a
			// network problem.
			String result = "";
			try {
				result = HttpClientUtil.executeGet(url, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.i(TAG, url);
			Log.i(TAG, result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The box is cleared whatever the outcome, and the keyboard is hidden if still up.
			mEditText.setText("");
			if (isEditTextShow) {
				controlEditText();
			}
			if ("".equals(result)) {
				StaticMethod.showToastShort(NewsContentActivity.this, "网络问题");
			} else {
				try {
					JSONObject jo = new JSONObject(result);
					String errcode = jo.getString("errorCode");
					// A non-zero errorCode shows the server's errorMsg; on success the reply's
					// "ct" count goes into the title the same way the handler formats it.
					if (!"0".equals(errcode)) {
						errorMessage = jo.getString("errorMsg");
						StaticMethod.showToastShort(NewsContentActivity.this, errorMessage);
					} else {
						JSONObject object = jo.getJSONObject("data");
						String count = object.getString("ct");
						if (count.equals("0")) {
							setTitleRightText("0评论");
						} else {
							setTitleRightText(count + "评论  ");
						}
						StaticMethod.showToastShort(NewsContentActivity.this, "评论发表成功!");
					}
				} catch (Exception e) {
					e.printStackTrace();
					StaticMethod.showToastShort(NewsContentActivity.this, "评论发表失败");
				}
			}
		}

	}

	// 标题栏按钮的点击：ui.BaseActivity 经 onLeftClick/onRightClick 回调
	private OnClickListener mBackClickListener, mRightClickListener;

	/**
	 * BaseActivity calls onLeftClick for the title back button; storing the listener here lets the
	 * activity change that button's behaviour.
	 */
	private void setBackClickListener(OnClickListener listener) {
		mBackClickListener = listener;
		setTitleLeftIcon(-1);
	}

	private void setRightClickListener(OnClickListener listener) {
		mRightClickListener = listener;
	}

	@Override
	public void onLeftClick() {
		// With no stored listener the title back button falls back to BaseActivity's own handling.
		if (mBackClickListener != null) {
			mBackClickListener.onClick(null);
		} else {
			super.onLeftClick();
		}
	}

	@Override
	public void onRightClick() {
		// The right title button does nothing until setRightClickListener has stored a listener.
		if (mRightClickListener != null) {
			mRightClickListener.onClick(null);
		}
	}
}
