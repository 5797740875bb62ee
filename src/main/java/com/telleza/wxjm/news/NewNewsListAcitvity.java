/*
 * Shows a news list split into channel tabs. Channels come from a local channel cache, and each
 * one gets a radio tab and a pager page. Picking a tab, by tapping it or by swiping, posts a
 * delayed message; that message points the shared list view, adapter and pull-to-refresh control
 * at the chosen page and loads its channel. Loading first replays cached response JSON from the
 * news_title_sztv table. When the device is online and nothing is cached, on refresh, or on
 * scrolling to the footer, a background task fetches the page and the channel ad, then stores
 * both. parseNewsData is the one parser for cached and fetched data: it rebuilds the list and ad
 * header on page 1, appends on later pages, and advances mPageNum after each non-empty page. The
 * channel id, page number, dialog flag and error code are fields shared by UI code and the task,
 * so they must be set before a task starts.
 */
package com.telleza.wxjm.news;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.common.model.BaseDataModel;
import com.telleza.wxjm.news.adapter.MainAdapter;
import com.telleza.wxjm.news.adapter.NewsAdapter;
import com.telleza.wxjm.news.model.ChannelImpl;
import com.telleza.wxjm.news.model.NewsAdModel;
import com.telleza.wxjm.news.model.NewsModel;
import com.telleza.wxjm.subway.util.JSONUtils;
import com.telleza.wxjm.util.AsyncTaskUtil;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.DatabaseHelper;
import com.telleza.wxjm.util.HttpClientUtil;
import com.telleza.wxjm.util.LogUtill;
import com.telleza.wxjm.util.SharedprefUtil;
import com.telleza.wxjm.util.StaticMethod;
import com.telleza.wxjm.util.SystemUtil;
import com.telleza.wxjm.util.widget.pulltorefresh.PullToRefreshBaseView;
import com.telleza.wxjm.util.widget.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻浏览列表
 */
public class NewNewsListAcitvity extends BaseActivity {
	private List<RadioButton> rb_pages;// 标题选中项
	private RadioGroup tab_content; // 所有标题
	private ViewPager vPager;

	/**
	 * One inflated rl_scroll page per channel, at the same index as chanleList and rb_pages.
	 */
	private List<View> listViews = new ArrayList<View>(); // 多层级
	private List<ChannelImpl> chanleList = new ArrayList<ChannelImpl>(); // 栏目列表

	private MainAdapter mainAdapter;

	private ImageView cursorImage;
	/**
	 * Set in init to a fifth of the screen width; each tab button and the cursor image use it as
	 * their width.
	 */
	private int cursorWidth; // 可见页title的宽度

	private RelativeLayout mChannelLayout; // 栏目区

	private SyncHorizontalScrollView mhsv;
	private RelativeLayout rl_scroll;

	private ImageView main_iv_left; // 上一页
	private ImageView main_iv_right; // 下一页
	/**
	 * Both point at the list on the currently shown page; the LOAD_PROGRESS handler reassigns them
	 * whenever the tab changes.
	 */
	private ListView mListView;
	private NewsAdapter mNewsAdapter;
	/**
	 * Backing list for every NewsAdapter created here. It is cleared on a channel load and on each
	 * page-1 parse, and appended to on later pages.
	 */
	private ArrayList<NewsModel> mNewsModelArrayList;
	private LayoutInflater mInflater;
	private PullToRefreshListView mNewsPullToRefreshListView;
	private DatabaseHelper mDatabaseHelper;
	/**
	 * At most one task runs at a time, because a new one is started only when AsyncTaskUtil
	 * reports the previous one finished.
	 */
	private GetNewsListTask mGetNewsListTask;

	private ImageView noData;

	private final int mNumPerPage = 20; // 每页20条
	private final int mAdNum = 50;
	private final String mGetNewsListUrlString = Constant.IP + "serviceapi/opennews/newslist?page=" + mNumPerPage + "&channelId=";

	private String mChannelIdString;
	/**
	 * Next page to request. It is reset to 1 on a channel load or refresh and incremented by
	 * parseNewsData after each non-empty page; onPostExecute reads the value 2 as "page 1 was just
	 * loaded".
	 */
	private int mPageNum = 1;
	private boolean isRefreshFoot; // 上滑刷新标识
	public static final int LOAD_PROGRESS = 0;
	private View mFootView;
	/**
	 * Set true when a tab is checked, then cleared 500 ms after a cached load, after an offline
	 * load, or when the task completes.
	 */
	private boolean isRadioChecked; // 判断是否选中标识

	/**
	 * Error code of the last parsed response, or -1 when its JSON could not be read.
	 */
	private int mErrorCode;
	/**
	 * Controls whether the task shows a blocking progress dialog. It is true at start and when no
	 * cache exists, and false when a cache is found or once a dialog has been dismissed.
	 */
	private boolean mNeedDialog = true;
	/**
	 * Request code for the content screen; onActivityResult refreshes read flags whatever code
	 * comes back.
	 */
	private final int START_NEWSCONTENT = 0;

	/**
	 * Starting x of the next cursor animation.
	 */
	int mCurrentCheckedRadioLeft;// 当前被选中RadioButton距离左侧的距离

	/**
	 * Index of the tab that the delayed LOAD_PROGRESS message loads; it stays -1 until a tab is
	 * first checked.
	 */
	private int showPosition = -1;

	private boolean isFirstStart = true; // 首次进入屏幕

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_list_news_layout);
		setTitleMiddleText("新闻");
		// The footer is inflated before init, because init adds it to the first page's list.
		mFootView = LayoutInflater.from(NewNewsListAcitvity.this).inflate(
				R.layout.news_comment_more_layout, null); // 加载页脚布局
		Constant.activityList01.add(this);
		// The channels must be loaded before init, which sizes the pages and tabs from this list
		// and reads index 0, so at least one cached channel is needed.
		chanleList = getChannelList();
		LogUtill.e("chanleList" + chanleList);
		findViewById(R.id.main_paixun_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(NewNewsListAcitvity.this,ChangeChannelActivity.class);
						startActivity(intent);
					}
				});
		// init runs before setListener, so the click init performs on the first tab checks it
		// without reaching tab_onCheckedChangeListener; init loads the first channel directly
		// instead.
		init();
		setListener();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// initView runs again on every tab load, so these listeners are reattached to whichever
		// list is current.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int tmpPosition = position;
				// A header count of 1 means the ad header is present, and it shifts positions by
				// one; for example, position 3 maps to item 2.
				if (mListView.getHeaderViewsCount() == 1) { // 是否包含头部
					tmpPosition = position - 1;
				}
				// Rejects the header and the footer; the footer's position equals the list size.
				if (tmpPosition < 0 || tmpPosition >= mNewsModelArrayList.size()) {
					return;
				}
				NewsModel newsModel = mNewsModelArrayList.get(tmpPosition);
				// A copy of the current list is passed as an extra, so the content screen gets its
				// own list.
				ArrayList<NewsModel> tmpNewsModelArrayList = new ArrayList<NewsModel>();
				for (NewsModel model : mNewsModelArrayList) {
					tmpNewsModelArrayList.add(model);
				}
				Intent intent = new Intent(NewNewsListAcitvity.this,
						NewsContentActivity.class);
				intent.putExtra("newsId", newsModel.getNewsId());
				intent.putExtra("newsTitle", newsModel.getTitle());
				intent.putExtra("imageSrc", newsModel.getImgurl());
				intent.putExtra("newsContent", newsModel.getDigest());
				intent.putExtra("sharelink", newsModel.getSharelink()); // 分享链接
				intent.putExtra("linkUrl", newsModel.getLink());
				intent.putExtra("NewsModelArrayList", tmpNewsModelArrayList);
				// Returning from this screen triggers onActivityResult, which updates the read
				// markers.
				startActivityForResult(intent, START_NEWSCONTENT);
				overridePendingTransition(R.anim.rotate_in,R.anim.rotate_out);
			}
		});

		// The refresh listener is attached only if the network is up when initView runs.
		if (SystemUtil.checkNetworkConnectionState(NewNewsListAcitvity.this)) {
			mNewsPullToRefreshListView.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
						@Override
						public void onRefresh() {
							refreshList();
						}
					});
		}
	}

	/**
	 * 刷新列表
	 */
	private void refreshList() {
		// The channel's cached rows are deleted first, so the task's SUCCESS branch stores fresh
		// rows. The page is reset to 1 so the parse clears and rebuilds the list.
		deleteNewsTitle(mChannelIdString, NewNewsListAcitvity.this);
		mPageNum = 1;
		// If a task is already running, the cache is still deleted but no new fetch starts.
		if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
			mGetNewsListTask = new GetNewsListTask();
			mGetNewsListTask.execute(new Integer[][] {});
		}
	}

	/**
	 * 删除某个栏目的新闻列表
	 * 
	 * @param channelIdString
	 * @param context
	 */
	public static void deleteNewsTitle(String channelIdString, Context context) {
		// Removes every row of the channel, whatever its sort and offline values. It opens its own
		// helper and closes the database afterwards.
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getWritableDatabase();
		sql.execSQL("DELETE FROM news_title_sztv WHERE channel_id=?",
				new Object[] { channelIdString });
		if (sql.isOpen()) {
			sql.close();
		}
	}

	/**
	 * 获得新闻列表
	 */
	private void getNewsList() {
		// Each cached row holds one whole response JSON, and rows are parsed in order using the
		// current page. For example, with two rows and mPageNum 1, the first row clears the list,
		// adds its items and sets the page to 2; the second row appends and sets it to 3, so the
		// next network fetch asks for page 3.
		Cursor cursor;
		SQLiteDatabase sql = mDatabaseHelper.getReadableDatabase();
		if (SystemUtil.checkNetworkConnectionState(NewNewsListAcitvity.this)) { // 有网络

			cursor = sql.rawQuery("SELECT news_title FROM news_title_sztv"
					+ " WHERE channel_id=? AND sort="
					+ Constant.NEWS_LIST_SORT_ORDER
					+ " AND special=0 AND offline=0", new String[] { mChannelIdString });
			if (cursor.getCount() != 0) { // 有缓存新闻数据时

				// With a cache present no dialog is needed. This also lets loadData cancel a task
				// started from scrolling.
				mNeedDialog = false;
				while (cursor.moveToNext()) { // 缓存新闻条数
					parseNewsData(cursor.getString(0), mPageNum);
				}
				mNewsAdapter.notifyDataSetChanged();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						isRadioChecked = false;
					}
				}, 500);
			} else { // 无缓存

				// With no cache, the fetch shows a dialog, and loadData will not cancel it.
				mNeedDialog = true;
				if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
					mGetNewsListTask = new GetNewsListTask();
					mGetNewsListTask.execute(new Integer[][] {});
				}
			}
		} else {// 无网络
			// Offline, the list is cleared up front because no network result will replace it.
			mNewsModelArrayList.clear();
			mNewsAdapter.notifyDataSetChanged();
			cursor = sql.rawQuery("SELECT news_title FROM news_title_sztv"
					+ " WHERE channel_id=? AND sort="
					+ Constant.NEWS_LIST_SORT_ORDER
					+ " AND special=0 AND offline=1", new String[] { mChannelIdString });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					parseNewsData(cursor.getString(0), mPageNum);
					mNewsAdapter.notifyDataSetChanged();
				}
			}else {
				// Reached only when offline and no offline rows exist for this channel.
				showNetworkErrorState(); // 没网络
			}
			isRadioChecked = false;
		}
		// The cursor and database are closed on every path; mDatabaseHelper's database is reopened
		// on the next call.
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (sql.isOpen()) {
			sql.close();
		}
	}

	/**
	 * Last ad response parsed on a page-1 load.
	 */
	BaseDataModel<NewsAdModel> model;

	/**
	 * 解析新闻数据
	 * 
	 * @param responseString
	 * @return
	 */
	private boolean parseNewsData(String responseString, int newsPageNum) {
		/*** 广告加载 ***/
		FinalBitmap fb = FinalBitmap.create(NewNewsListAcitvity.this);
		// Placeholder image used while the ad image loads and if it fails.
		fb.configLoadingImage(R.drawable.vote_default);
		fb.configLoadfailImage(R.drawable.vote_default);
		// The ad JSON is read from shared preferences, keyed by channel id; the task saves it
		// there.
		if (newsPageNum == 1) { // 加载第1页时要加载头广告
			mNewsModelArrayList.clear();
			String result = SharedprefUtil.get(NewNewsListAcitvity.this, mChannelIdString, "");
			if (!TextUtils.isEmpty(result)) {
				try {
					View mAdHeadView;
					model = JSONUtils.fromJson(result,
							new TypeToken<BaseDataModel<NewsAdModel>>() {
							});
					// The ad is shown only when errorCode is the string "0" and errorMsg is empty.
					if (model != null && model.getErrorCode().equals("0")
							&& TextUtils.isEmpty(model.getErrorMsg())) {
						mAdHeadView = LayoutInflater.from(
								NewNewsListAcitvity.this).inflate(
								R.layout.news_ad_header, null);
						ImageView newsAdImageView = (ImageView) mAdHeadView
								.findViewById(R.id.news_ad_image);
						TextView newsAdTitle = (TextView) mAdHeadView
								.findViewById(R.id.news_ad_title);
						newsAdTitle.setText(model.getData().getTitle());
						fb.display(newsAdImageView, model.getData().getImg_url()); // 加载头广告图片
						// The previous header, stored under this tag, is removed before the new
						// one is added, so the list keeps at most one ad header.
						if (mListView.getHeaderViewsCount() == 1) { // 去掉头广告
							mListView.removeHeaderView((View) mListView.getTag(R.id.news_ad_image));
						}
						mListView.addHeaderView(mAdHeadView);
						mListView.setTag(R.id.news_ad_image, mAdHeadView);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Before appending a later page, a trailing item of type 3 is dropped.
			int mSizeInt = mNewsModelArrayList.size();
			if (mSizeInt != 0 && mNewsModelArrayList.get(mSizeInt - 1).getType() == 3) { 
				mNewsModelArrayList.remove(mSizeInt - 1);
			} 
		}
		try {
			mNewsModelArrayList.size();
			JSONObject jsonObject = new JSONObject(responseString);
			// A missing errorCode throws, which leads to mErrorCode -1.
			mErrorCode = jsonObject.getInt("errorCode");
			if (mErrorCode == 0) { // 返回的是0是表示服务器工作正常
				/*** 解析新闻 ***/
				JSONObject object1 = jsonObject.getJSONObject("data");
				JSONArray newsArray = object1.getJSONArray("list"); // 当前返回记录集
				// An empty list returns false without advancing the page; the task reads this as
				// "no more data".
				if (newsArray.length() == 0) {
					return false;
				}
				for (int i = 0; i < newsArray.length(); i++) {
					JSONObject object = (JSONObject) newsArray.opt(i);
					NewsModel newsModel = new NewsModel();
					// Every field is read with getString, so a missing key throws. Items added
					// before that point stay in the list, mErrorCode becomes -1, and the page does
					// not advance.
					String newsIdString = object.getString("nid");
					String newsTitleString = object.getString("title");
					newsModel.setNewsId(newsIdString);
					newsModel.setTitle(newsTitleString);
					newsModel.setDigest(object.getString("digest"));
					newsModel.setDate(object.getString("date"));
					String imageString = object.getString("imgurl");
					newsModel.setImgurl(imageString);
					// Each item opens the database once to look up its read state.
					newsModel.setReaded(isReaded(newsIdString,
							NewNewsListAcitvity.this));
					newsModel.setLink(object.getString("link"));
					newsModel.setSharelink(object.getString("sharelink")); // 分享链接
					mNewsModelArrayList.add(newsModel);
				}
				// The page advances only after the whole array has been parsed.
				mPageNum++;
			} 
		} catch (JSONException e) {
			mErrorCode = -1;
			e.printStackTrace();
		}

		// Also returns true on a non-zero errorCode or a JSON failure, so callers must check
		// mErrorCode.
		return true;
	}

	/**
	 * Stores one whole response as one row. Rows written here have offline=0, so only the online
	 * branch of getNewsList reads them.
	 */
	public static void insertNewsTitle(String newsTitleString,
			String channelIdString, int newsListSortOrderInt, Context context) {
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getWritableDatabase();
		sql.execSQL("INSERT INTO news_title_sztv(channel_id,news_title,sort,special,offline) VALUES(?,?,?,0,0)",
				new Object[] { channelIdString, newsTitleString, newsListSortOrderInt });
		if (sql.isOpen()) {
			sql.close();
		}
	}

	/**
	 * 判断某则新闻是否已读
	 * 
	 * @param newsIdString
	 * @param context
	 * @return
	 */
	public static boolean isReaded(String newsIdString, Context context) {
		// A news item counts as read if any IS_READED_NEWS row has its id.
		boolean isReaded = false;
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase sql = databaseHelper.getReadableDatabase();
		Cursor cursor = sql.rawQuery("SELECT * FROM IS_READED_NEWS WHERE newsID = ?",
				new String[] { newsIdString });
		if (cursor.getCount() > 0) {
			isReaded = true;
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (sql.isOpen()) {
			sql.close();
		}
		return isReaded;
	}

	/**
	 * Returns an empty list unless the cache reports 1.
	 */
	private List<ChannelImpl> getChannelList() {
		ChannelCache cache = new ChannelCache(NewNewsListAcitvity.this);
		List<ChannelImpl> list = new ArrayList<ChannelImpl>();
		if (cache.isCache() == 1) { // 有栏目缓存
			list = cache.queryAll();
		}
		return list;
	}

	/**
	 * 加载数据
	 */
	private void loadData(String channelIdString) {
		// A running task is cancelled only if it shows no dialog; a dialog task runs to
		// completion. AsyncTask skips onPostExecute for a cancelled task, so its result is
		// dropped.
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetNewsListTask)
				&& !mNeedDialog) {
			mGetNewsListTask.cancel(true);
		}
		mChannelIdString = channelIdString;
		mPageNum = 1;
		// Any pull-to-refresh state is ended before the list is emptied.
		mNewsPullToRefreshListView.setVisibility(View.VISIBLE);
		mNewsPullToRefreshListView.onRefreshComplete();
		mNewsModelArrayList.clear();
		mNewsAdapter.notifyDataSetChanged();
		getNewsList();
	}

	/**
	 * 初始化对象
	 */
	private void init() {
		mNewsModelArrayList = new ArrayList<NewsModel>();
		mDatabaseHelper = new DatabaseHelper(NewNewsListAcitvity.this);
		mInflater = LayoutInflater.from(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a width of 1080 px gives 216 px, so five tabs fill the screen.
		cursorWidth = dm.widthPixels / 5; // 标题位移宽度
		mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
		rl_scroll = (RelativeLayout) findViewById(R.id.rl_scroll);
		tab_content = (RadioGroup) findViewById(R.id.tab_content);// 标题布局容器
		cursorImage = (ImageView) findViewById(R.id.cursor);
		noData = (ImageView) findViewById(R.id.live_no_data_img);
		main_iv_left = (ImageView) findViewById(R.id.main_iv_left); // 上一页
		main_iv_right = (ImageView) findViewById(R.id.main_iv_right); // 下一页
		vPager = (ViewPager) findViewById(R.id.vPager);
		mChannelLayout = (RelativeLayout) findViewById(R.id.news_list_channel);
		ViewGroup.LayoutParams cursor_Params = cursorImage.getLayoutParams();
		cursor_Params.width = cursorWidth;// 初始化滑动下标的宽
		cursorImage.setLayoutParams(cursor_Params);
		rb_pages = new ArrayList<RadioButton>(); // 标题按钮
		mhsv.setSomeParam(rl_scroll, main_iv_left, main_iv_right,
				NewNewsListAcitvity.this);
		for (int i = 0; i < chanleList.size(); i++) { // 初始化滑动的对象
			View view = (View) mInflater.inflate(R.layout.rl_scroll, null);
			listViews.add(view);
		}

		mainAdapter = new MainAdapter(listViews);
		vPager.setAdapter(mainAdapter);
		vPager.setCurrentItem(0);

		// The shared list fields start out pointing at page 0.
		mNewsPullToRefreshListView = (PullToRefreshListView) listViews.get(0)
				.findViewById(R.id.news_list_news_list);
		mListView = mNewsPullToRefreshListView.getRefreshableView();
		mListView.setDivider(getResources().getDrawable(R.drawable.line));
		mNewsAdapter = new NewsAdapter(NewNewsListAcitvity.this, mNewsModelArrayList);

		// The footer is added before setAdapter, which older ListView versions require.
		mListView.addFooterView(mFootView);
		mListView.setAdapter(mNewsAdapter); // 新闻标题列表
		loadData(chanleList.get(0).getChannelId());

		initView(); // 加载新闻列表
		initTabContent();
		initTabValue();
		rb_pages.get(0).performClick();
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only when the finger is off the screen, isRefreshFoot is set and the
				// item count is a multiple of 15, such as 30; a page of 0 is raised to 1 first.
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
						&& isRefreshFoot
						&& mNewsModelArrayList.size() % 15 == 0) {
					if (mPageNum == 0) {
						mPageNum++;
					}
					getNewsList();
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// When the last visible position equals the total count, the footer is on screen,
				// and, when the list already has items, the next page is fetched if no task is running.
				int lastItem = firstVisibleItem + visibleItemCount;
				if (lastItem == totalItemCount && mFootView != null && mNewsModelArrayList.size() > 0) {
					if (mListView.getFooterViewsCount() != 0) { // 滚动到底部时
						if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
							mGetNewsListTask = new GetNewsListTask();
							mGetNewsListTask.execute(new Integer[][] {});
							Log.e("initCommentList", "initCommentList");
						}
					}
				}
			}
		});
	}

	private void setListener() {
		tab_content.setOnCheckedChangeListener(tab_onCheckedChangeListener);
		vPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/** 初始化标题栏 **/
	private void initTabContent() {
		for (int i = 0; i < chanleList.size(); i++) {
			RadioButton radioButton = (RadioButton) mInflater.inflate(
					R.layout.homepage_tabgroup_item, null);
			// Each id equals the button's index, so checkedId in the tab listener serves as the
			// child index, the page index and the channel index.
			radioButton.setId(i);
			radioButton.setText(chanleList.get(i).getTitle());
			radioButton.setLayoutParams(new ViewGroup.LayoutParams(cursorWidth,ViewGroup.LayoutParams.MATCH_PARENT));
			rb_pages.add(radioButton);
		}

	}

	private void initTabValue() {
		// Assumes rb_pages, listViews and chanleList all have the same length.
		tab_content.removeAllViews();
		for (int i = 0; i < listViews.size(); i++) {
			rb_pages.get(i).setText(chanleList.get(i).getTitle());
			tab_content.addView(rb_pages.get(i));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_PROGRESS:
				// Everything below rebinds the shared fields to page showPosition and gives it a
				// new adapter over the same backing list.
				mPageNum = 1;
				mNewsPullToRefreshListView = (PullToRefreshListView) listViews
						.get(showPosition).findViewById(
								R.id.news_list_news_list);
				mListView = mNewsPullToRefreshListView.getRefreshableView();
				mListView
						.setDivider(getResources().getDrawable(R.drawable.line));
				mNewsAdapter = new NewsAdapter(NewNewsListAcitvity.this,
						mNewsModelArrayList);

				// The footer is added only if this list does not already have one.
				if (mListView.getFooterViewsCount() == 0) {
					mListView.addFooterView(mFootView);
				}
				mListView.setAdapter(mNewsAdapter); // 新闻标题列表
				// Unlike the listener set in init, this one loads more only through onScroll, when
				// the footer comes into view.
				mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
					
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
					}
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						int lastItem = firstVisibleItem + visibleItemCount;
						if (lastItem == totalItemCount && mFootView != null && mNewsModelArrayList.size() > 0) {
							if (mListView.getFooterViewsCount() != 0) { // 滚动到底部时
								if (AsyncTaskUtil.isAsyncTaskFinished(mGetNewsListTask)) {
									mGetNewsListTask = new GetNewsListTask();
									mGetNewsListTask.execute(new Integer[][] {});
									Log.e("initCommentList", "initCommentList");
								}
							}
						}
					}
				});
				loadData(chanleList.get(showPosition).getChannelId());
				
				// Reattaches item-click and refresh listeners to the list that is now current.
				initView(); // 加载新闻列表
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * get news list task
	 */
	class GetNewsListTask extends AsyncTask<Integer[], Integer, String> {

		/**
		 * Created only when mNeedDialog is true at start.
		 */
		private Dialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog == true) {
				dialog = ProgressDialog.show(NewNewsListAcitvity.this, "",
						"正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(Integer[]... params) {
			// Channel and page are read from the fields when the task runs, so they must be set
			// beforehand.
			String urlStr = Constant.IP
					+ "serviceapi/opennews/newslist?channelid="
					+ mChannelIdString + "&page=" + mPageNum;
			// An IOException leaves this empty, which onPostExecute reports as NETWORK_FAILED.
			String responseString = "";
			try {
				responseString = HttpClientUtil.executeGet(urlStr, null);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The density is rounded: 1 maps to l, 2 to m (including 1.5) and 3 to h, and any
			// other value stays l.
			int screendensity = Math.round(getResources().getDisplayMetrics().density);
			String mResolutionStr = "l";
			if (screendensity == 1) {
				mResolutionStr = "l";
			} else if (screendensity == 2) {
				mResolutionStr = "m";
			} else if (screendensity == 3) {
				mResolutionStr = "h";
			}
			String url = Constant.URL + "?method=getchannelads&channelId="
					+ mChannelIdString + "&resolution=" + mResolutionStr;
			String result = null;
			try {
				result = HttpClientUtil.executeGet(url, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The ad is saved only if non-empty, so the last saved ad survives a failed fetch. The
			// next page-1 parse reads it.
			if (!TextUtils.isEmpty(result)) {
				SharedprefUtil.save(NewNewsListAcitvity.this,
						mChannelIdString, result);
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!isCancelled()) {
				// After the first dialog is dismissed, later tasks show none.
				if (mNeedDialog == true && dialog.isShowing()) {
					mNeedDialog = false;
					dialog.dismiss();
				}
				mNewsPullToRefreshListView.onRefreshComplete();

				Constant.NetworkFeedback mReturnCodeEnum = Constant.NetworkFeedback.SUCCESS;

				// The checks run in order: network result, then error code, then empty list, then
				// no new items. For example, if page 3 returns an empty list while 40 items are
				// shown, the result is NO_MORE_DATA and the footer is removed, which stops the
				// onScroll loads.
				if (TextUtils.isEmpty(result)) {
					mReturnCodeEnum = Constant.NetworkFeedback.NETWORK_FAILED;
				} else { // 解析新闻列表
					boolean hasData = parseNewsData(result, mPageNum);
					if (mErrorCode != 0) {
						mReturnCodeEnum = Constant.NetworkFeedback.DATA_ERROR;
					} else if (mNewsModelArrayList.size() == 0) {
						mReturnCodeEnum = Constant.NetworkFeedback.NO_DATA;
					} else if (!hasData) {
						mReturnCodeEnum = Constant.NetworkFeedback.NO_MORE_DATA;
						mListView.removeFooterView(mFootView);
					}
				}
				switch (mReturnCodeEnum) {
				case SUCCESS:
					// Only SUCCESS caches the raw response, adding one row per page; getNewsList
					// replays these rows in order.
					insertNewsTitle(result, mChannelIdString,
							Constant.NEWS_LIST_SORT_ORDER, NewNewsListAcitvity.this);
					break;

				default:
					StaticMethod.showToastShort(NewNewsListAcitvity.this,
							mReturnCodeEnum.getValue());
					break;
				}

				mNewsAdapter.notifyDataSetChanged();
				// A page value of 2 means page 1 was just parsed successfully.
				if (mPageNum == 2 && mNewsModelArrayList.size() > 0) {  // 刷新后，回到顶部！
					mListView.setSelection(0);
				}
				isRadioChecked = false;
			}
		}
	}

	/** 监听RadioGroup的选中事件 **/
	private RadioGroup.OnCheckedChangeListener tab_onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			try {
				// The null check on the child also skips a checkedId of -1, which is reported when
				// the group is cleared.
				if (tab_content != null && tab_content.getChildCount() > 0
						&& tab_content.getChildAt(checkedId) != null) {
					isRadioChecked = true;
					if (!mChannelLayout.isShown()) {
						isFirstStart = false;
						mChannelLayout.setVisibility(View.VISIBLE);
					}

					// Slides the cursor from the last checked tab's left edge to this one, and
					// fillAfter keeps it there.
					TranslateAnimation animation = new TranslateAnimation(
							mCurrentCheckedRadioLeft,
							((RadioButton) tab_content.getChildAt(checkedId))
									.getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100); // 时间
					animation.setFillAfter(true);
					cursorImage.startAnimation(animation);// 显示动画
					// This fires onPageSelected, which clicks the same, already checked, button;
					// that does not change the check, so it does not loop.
					vPager.setCurrentItem(checkedId);
					mCurrentCheckedRadioLeft = ((RadioButton) tab_content
							.getChildAt(checkedId)).getLeft();
					// This scrolls the strip so the checked tab sits where the third tab starts.
					// For tabs 0 and 1 the target is the start. For
					// example, with 216 px tabs, tab 4 (left 864) minus tab 2 (left 432) scrolls
					// to 432.
					mhsv.smoothScrollTo((checkedId > 1 ? ((RadioButton) tab_content
							.getChildAt(checkedId)).getLeft()
							- ((RadioButton) tab_content.getChildAt(2))
									.getLeft() : 0), 0);

					// Must be set before the message is posted. Each posted message reads the
					// latest value, so quick taps all load the final tab.
					showPosition = checkedId;
					// 延时加载所选栏目的列表
					Message msg = new Message();
					msg.what = LOAD_PROGRESS;
					// The 360 ms delay lets the tab animation and page change start before the
					// list is rebuilt.
					handler.sendMessageDelayed(msg, 360);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// A swipe goes through the tab click, so loading always happens on the tab path.
			if (rb_pages != null && rb_pages.size() > position) {
				rb_pages.get(position).performClick();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		// The last tab is moved back to the end, and then the tab that was checked is checked
		// again; with no checked tab the id is -1 and this step is skipped.
		int checkId = tab_content.getCheckedRadioButtonId(); // 保存 起始选项卡id
		tab_content.removeView(rb_pages.get(chanleList.size() - 1));
		tab_content.addView(rb_pages.get(chanleList.size() - 1));
		if (tab_content != null && tab_content.getChildAt(checkId) != null) {
			((RadioButton) tab_content.getChildAt(checkId)).setChecked(true); // 重新进入时切换到退出时原来选中的项
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only type 1 items are checked again, so items read in the content screen now show as
		// read.
		for (int i = 0; i < mNewsModelArrayList.size(); i++) {
			NewsModel newsModel = mNewsModelArrayList
					.get(i);
			if (newsModel.getType() == 1) { // 正文新闻
				mNewsModelArrayList.get(i).setReaded(
						isReaded(newsModel.getNewsId(),
								NewNewsListAcitvity.this));
			}
		}
		mNewsAdapter.notifyDataSetChanged();
		super.onActivityResult(requestCode, resultCode, data);
	}

}
