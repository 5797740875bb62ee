/*
 * Shows one program's detail page. On creation it fetches JSON from the "link" extra in a
 * background task, then fills the title, intro, image and comment-count button, and adds one
 * clickable row for each entry in the "video_url" array; tapping a row hands that entry's URL to
 * the video helper. Tapping comment swaps the footer's buttons for an input bar. Submitting sends
 * the trimmed text in a second background task, and its numeric result picks the toast and
 * refreshes the comment count. Both tasks keep their progress dialog in the shared dialog field,
 * and the static mContextActivity points at this page from findView until onDestroy.
 */
package com.telleza.wxjm.live;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.util.BaiduVideoUtil;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.DialogHelper;
import com.telleza.wxjm.util.HttpConnUtil;
import com.telleza.wxjm.util.MD5HashUtil;
import com.telleza.wxjm.util.StaticMethod;
import com.telleza.wxjm.util.share.um.UMShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.theotino.tplayer.BaseActivity;

import java.net.URLEncoder;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusDetailActivity extends BaseActivity
{
	private final String TAG = "LiveDetailActivity";

	/**
	 * Read from the starting intent's extras in initView and fetched by DataAsyncTask, so it must
	 * be set before the task executes.
	 */
	private String link;

	private Button commentButton;

	// intent标志
	public static final int SET_IMAGE_BACKGROUND = 1;

	public static final int PLAY_AUDIO = 2;

	public static final int TYPE_CHANNEL = 0;

	public static final int TYPE_FOCUS = 1;

	private TextView programName;

	private TextView programIntroduction;

	private Button comment;

	private Button share;

	private ImageView detailImg;

	private DataAsyncTask task;

	private LinearLayout commentLayout;

	private RelativeLayout commPanel, commNonePanel;

	private RelativeLayout imgLayout;

	private String channelName, columnId, columnName, proName;

	// 当前页面实例
	public static FocusDetailActivity mContextActivity;

	// 回复的按钮
	private TextView mSubmitButton;

	// 回复的交互
	private EditText mEditText;

	private final String SUBMIT_URL = Constant.URL + "?method=SaveComent&"
			+ "appVersion=" + Constant.appVersion + "&type=2";

	private RelativeLayout mButtomButtonLayout, mButtomSubmitLayout;

	private AsyncTask<String, Integer, Long> mSubmitTask;

	/**
	 * Written on the background thread from the response's ct value and read in onPostExecute; it
	 * keeps its previous value when a submission fails.
	 */
	private int commentNum;

	/**
	 * Set by SubmitAsyncTask.doInBackground; errorMessage is the text of the failure toast for
	 * result 2.
	 */
	private String errorCode, errorMessage;

	private final int SHARE = 0;

	// 输入框是否显示
	private boolean isEditTextShow = false;

	/**
	 * Progress dialog shared by both async tasks: each onPreExecute assigns a new one, and each
	 * onPostExecute dismisses whatever this field holds at that moment.
	 */
	private Dialog dialog;

	/**
	 * Set from the detail JSON's id in initData; the comment-list button passes it on, and the
	 * submit URL sends it as aid. It stays null until a successful response is parsed.
	 */
	private String programId;

	private LinearLayout mListLayout;

	private ImageView playIcon;

	private final int BROADCAST_VIDEO = 1;

	/**
	 * Created in initView with the same drawable for loading and for failure, so detailImg shows
	 * that placeholder until big_img arrives, or for good if it fails.
	 */
	private FinalBitmap mFinalBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.focus_detail);
		setTransparentTitleBar();
		// findView must run before initView, because initView attaches listeners to the buttons
		// found there; the data task starts last, once link and mFinalBitmap are ready.
		findView();
		initView();
		// 开启异步任务访问网络
		task = new DataAsyncTask();
		task.execute();
	}

	@Override
	protected void onResume()
	{
		// Paired with the call in onPause so the analytics library records the time this page is
		// active.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	protected void onPause()
	{
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		// Clears the static reference only if it still points at this instance, so a newer page
		// that has already registered itself keeps its entry.
		if (mContextActivity == this)
		{
			mContextActivity = null;
		}
		super.onDestroy();
	}

	// 找控件
	private void findView()
	{
		commentButton = (Button) findViewById(R.id.btn_live_detail_comment);
		programName = (TextView) findViewById(R.id.live_detail_name);
		programIntroduction = (TextView) findViewById(R.id.live_detail_intro);
		comment = (Button) findViewById(R.id.live_detail_comment);
		share = (Button) findViewById(R.id.live_detail_share);
		detailImg = (ImageView) findViewById(R.id.live_detail_img);
		commentLayout = (LinearLayout) findViewById(R.id.live_detail_comm_layout);
		commPanel = (RelativeLayout) findViewById(R.id.live_detail_comm_panel);
		commNonePanel = (RelativeLayout) findViewById(R.id.live_detail_comm_none_panel);
		imgLayout = (RelativeLayout) findViewById(R.id.live_detail_img_layout);

		this.mButtomSubmitLayout = (RelativeLayout) findViewById(R.id.news_content_buttom_submit_layout);
		this.mSubmitButton = (TextView) findViewById(R.id.news_content_buttom_submit_layout_submit);
		this.mEditText = (EditText) findViewById(R.id.news_content_buttom_submit_layout_edittext);
		this.mButtomButtonLayout = (RelativeLayout) findViewById(R.id.live_detail_foot);

		mListLayout = (LinearLayout) findViewById(R.id.live_focus_layout);

		// 消息回复
		this.mSubmitButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A userId of 0 means not logged in: the user gets a toast and the login screen,
				// and nothing is sent.
				if (Constant.userId == 0)
				{
					// 显示提示信息
					StaticMethod.showToast(FocusDetailActivity.this, "登录后才可以回复评论");
					startActivity(new Intent(FocusDetailActivity.this, LoginActivity.class));
				}
				else
				{
					String srceen = mEditText.getText().toString().trim();
					if (srceen == null || "".equals(srceen))
					{
						StaticMethod.showToastShort(FocusDetailActivity.this, "请输入评论内容!");
					}
					else
					{
						// Length is checked after trimming: 496 characters are refused with the
						// toast, 495 are sent.
						if (srceen.length() > 495)
						{
							StaticMethod.showToastShort(FocusDetailActivity.this, "输入的内容字数不能超过500");
						}
						else
						{
							mSubmitTask = new SubmitAsyncTask();
							// 输入框随后会被清空，所以先把内容传给任务
							mSubmitTask.execute(srceen);
							mEditText.setText("");
						}
					}
				}
			}
		});

		// 输入的内容监听器
		mEditText.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The text is not trimmed here, so spaces alone switch the button to the filled
				// drawable; it switches back once the box is empty, including after the
				// setText("") that follows a submit.
				if (mEditText != null && mEditText.getText().toString().length() > 0)
				{
					mSubmitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.news_content_buttom_submit_layout_submit_back_xml));
				}
				else
				{
					mSubmitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.news_content_buttom_submit_layout_submit_xml));
				}
			}
		});

		// 分享监听
		share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The share text reads the title currently shown in programName, so after initData
				// it carries the loaded program title.
				UMShareUtil.getInstance().share(proName, FocusDetailActivity.this,
						"http://www.tvstation.example/special/download.shtml",
						"我正在看江门电视台 " + programName.getText().toString() + " 来自无线江门" + "http://www.tvstation.example/special/download.shtml");
			}
		});

		// Registered after all listeners are attached; onDestroy clears it again.
		mContextActivity = this;
	}

	// 控制EditText的弹出和消失
	private void controlEditText()
	{
		// Toggles on isEditTextShow. When the input is shown, focus moves to detailImg and the
		// keyboard is hidden; otherwise the input takes focus and the keyboard is toggled open.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isEditTextShow)
		{
			mEditText.clearFocus();
			detailImg.requestFocus();
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			isEditTextShow = false;
		}
		else
		{
			mEditText.requestFocus();
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			isEditTextShow = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isKey = true;
		switch (keyCode)
		{
			// 点击  返回键
			case KeyEvent.KEYCODE_BACK :
				// Back while the input is showing restores the button footer, hides the submit bar
				// and disables submit; only a later back press finishes the page.
				if (isEditTextShow)
				{
					mButtomButtonLayout.setVisibility(View.VISIBLE);
					mButtomSubmitLayout.setVisibility(View.GONE);
					mSubmitButton.setEnabled(false);
					isEditTextShow = false;
				}
				else
				{
					finish();
				}
				break;
			default :
				// Other keys get the default handling, and its return value is passed back.
				isKey = super.onKeyDown(keyCode, event);
				break;
		}
		return isKey;
	}

	/**
	 * Calls getExtras() directly, so the starting intent must carry extras that include "link".
	 */
	private void initView()
	{
		// 获取传递过来的数据
		Intent it = getIntent();
		// 获取link
		link = it.getExtras().getString("link");
		mFinalBitmap = FinalBitmap.create(this);
		mFinalBitmap.configLoadingImage(R.drawable.live_pic_video_details);
		mFinalBitmap.configLoadfailImage(R.drawable.live_pic_video_details);
		setRightClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Opens the comment list for this program with the shown title; programId is null
				// if initData has not yet parsed a successful response.
				Intent it = new Intent(FocusDetailActivity.this, LiveFocusCommentActivity.class);
				it.putExtra("programId", programId);
				it.putExtra("programName", programName.getText().toString());
				startActivity(it);
			}
		});
		comment.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (Constant.userId == 0)
				{
					StaticMethod.showToast(FocusDetailActivity.this, "登录后才可以发表评论");
					startActivity(new Intent(FocusDetailActivity.this, LoginActivity.class));
				}
				else
				{
					// Swaps the footer for the input bar and enables submit; controlEditText then
					// shows or hides the keyboard based on isEditTextShow.
					mButtomButtonLayout.setVisibility(View.GONE);
					mButtomSubmitLayout.setVisibility(View.VISIBLE);
					mSubmitButton.setEnabled(true);
					mEditText.setVisibility(View.VISIBLE);
					// 控制EditText的弹出和消失
					controlEditText();
				}
			}
		});
	}

	// 初始化数据
	private void initData(String result)
	{
		try
		{
			// A response that is not valid JSON throws JSONException and reaches the catch, which
			// shows the same failure toast as a non-zero errorCode.
			JSONObject obj = new JSONObject(result);
			int errorCode = obj.getInt("errorCode");
			if (errorCode == 0)
			{
				JSONObject data = obj.getJSONObject("data");
				// 节目标题
				String title = data.getString("title");
				// 节目简介
				String intro = data.getString("intro");
				// 节目图片地址
				String big_img = data.getString("big_img");

				mFinalBitmap.display(detailImg, big_img);
				// 节目简介
				programIntroduction.setText(intro);
				// 标题
				programName.setText(title);
				programId = data.getString("id");

				// The key read is commment_num. A value of "0" gives an empty button with an icon
				// background; otherwise, say "12", the label becomes "12条评论  ".
				if (data.getString("commment_num").equals("0"))
				{
					setRightBtn("");
					setRightBtnBackground(R.drawable.news_replay_safa);
				}
				else
				{
					setRightBtn(data.getString("commment_num") + "条评论  ");
				}

				// One params object for every row: full width, height wrapping its content.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				JSONArray array = data.getJSONArray("video_url");
				for (int i = 0; i < array.length(); i++)
				{
					// Declared final so the row's click listener can read android_url and title
					// when it is tapped.
					final JSONObject listObject = array.getJSONObject(i);
					View view = LayoutInflater.from(this).inflate(R.layout.focus_list_item, null);
					TextView titleTextView = (TextView) view.findViewById(R.id.title);
					titleTextView.setText(listObject.getString("title"));

					view.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							try
							{
								// Plays this element's android_url under its title along with a
								// share text; a missing key only prints the stack trace.
								BaiduVideoUtil.getInstance(FocusDetailActivity.this).playViedo(listObject.getString("android_url"), listObject.getString("title"),
										"我正在看江门电视台 " + channelName + " 的 " + proName + " 来自无线江门" + "http://www.tvstation.example/special/download.shtml", "", "");
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
					});
					// Rows are appended after whatever mListLayout already holds, in array order.
					mListLayout.addView(view, params);

				}

			}
			else
			{
				DialogHelper.showToast(this, "获取数据失败...");
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			DialogHelper.showToast(this, "获取数据失败...");
		}
	}

	// 异步任务，加载详情数据
	class DataAsyncTask extends AsyncTask<String, Integer, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Not cancellable, so the page stays blocked until onPostExecute dismisses it.
			dialog = ProgressDialog.show(FocusDetailActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected String doInBackground(String... params)
		{
			// Runs off the UI thread; the raw response goes to onPostExecute, which parses it on
			// the UI thread through initData.
			String result = HttpConnUtil.getHttpContent(link);
			return result;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// The dialog is dismissed before parsing, so a parse failure still unblocks the page.
			super.onPostExecute(result);
			// 取消对话框
			dialog.dismiss();
			// 获取网络数据,并进行解析
			initData(result);
		}
	}

	// 回复
	class SubmitAsyncTask extends AsyncTask<String, Integer, Long>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			dialog = ProgressDialog.show(FocusDetailActivity.this, "", "正在加载，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Long doInBackground(String... params)
		{
			// Result codes: 0 success, 1 empty response, 2 server error or parse failure;
			// onPostExecute picks the toast from them.
			long result = 0;
			// GET URL carrying the program id, the URL-encoded user name and comment text, the
			// user id, a sign computed by MD5HashUtil from the user id, and fid=0.
			String encoderUrl = Constant.IP + "video/activity/comment?aid=" + programId + "&uname=" + URLEncoder.encode(Constant.userName) + "&content=" + URLEncoder.encode(params[0])
					+ "&uid=" + Constant.userId + "&sign=" + MD5HashUtil.sign(Constant.userId + "") + "&fid=0";

			String response = HttpConnUtil.getHttpContent(encoderUrl);
			// An empty string from HttpConnUtil counts as a network failure.
			if ("".equals(response))
			{
				result = 1l;
			}
			else
			{
				try
				{
					JSONObject obj = new JSONObject(response);
					errorCode = obj.getString("errorCode");
					// errorCode is read as a string and compared with "0"; any other value takes
					// errorMessage from the response.
					if (!"0".equals(errorCode))
					{
						// 失败
						errorMessage = obj.getString("errorMessage");
						result = 2l;
					}
					else
					{
						// 解析
						JSONObject data = obj.getJSONObject("data");
						commentNum = data.getInt("ct");
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
					result = 2l;
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(Long result)
		{
			super.onPostExecute(result);
			// Dismissed first, on every result path.
			dialog.dismiss();

			// 1:网络异常
			if (result == 1l)
			{
				StaticMethod.showToastShort(FocusDetailActivity.this, "网络连接异常");
			}
			else if (result == 2l)
			{
				StaticMethod.showToastShort(FocusDetailActivity.this, errorMessage);
			}
			else
			{
				// Marks the activity result as OK for a caller that started this page for a
				// result.
				FocusDetailActivity.this.setResult(RESULT_OK);
				// 隐藏输入法
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
				{
					imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
				}

				// 提示回复成功
				StaticMethod.showToastShort(FocusDetailActivity.this, "评论发表成功!");
				// A count of 0 restores the icon background. Otherwise, say 3, the label becomes
				// "3条评论  " and the zero-case background is cleared.
				if (commentNum == 0)
				{
					FocusDetailActivity.this.setRightBtn("");
					FocusDetailActivity.this.setRightBtnBackground(R.drawable.news_replay_safa);
				}
				else
				{
					FocusDetailActivity.this.setRightBtn(commentNum + "条评论  ");
					FocusDetailActivity.this.setRightBtnBackground(null);
				}
			}
		}
	}
}
