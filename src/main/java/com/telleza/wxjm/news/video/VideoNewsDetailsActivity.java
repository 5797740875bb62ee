/*
 * Shows one video news item passed in as a serialized VideoNewsModel: it fills the header views
 * and an HTML body from the model, starts playback through BaiduVideoUtil, and lets the user
 * share, comment and toggle a favourite. Network work runs off the main thread and reports back on
 * it: the comment count comes through a raw Thread plus the Handler, comment posting through
 * SubmitAsyncTask, and favourite state through BaseTask callbacks. The server calls made here use
 * the news type code "2". mCommentNumStr, mIsStored and isEditTextShow carry state between the
 * background work, the click handlers and the back-key handling.
 */
package com.telleza.wxjm.news.video;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.common.model.BaseModel;
import com.telleza.wxjm.disclosure.http.BaseTask;
import com.telleza.wxjm.news.NewsCommentActivity;
import com.telleza.wxjm.news.service.NewsRestService;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.util.BaiduVideoUtil;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.DatabaseHelper;
import com.telleza.wxjm.util.DialogHelper;
import com.telleza.wxjm.util.HttpConnUtil;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.util.LogUtill;
import com.telleza.wxjm.util.StaticMethod;
import com.telleza.wxjm.util.share.um.UMShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoNewsDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code that the count-fetch thread and a successful comment post send to the handler.
     * It tells the handler to re-read mCommentNumStr.
     */
    private static final int MSG_GET_VIDEO_NEWS_COMMENT = 1;
    private String mdate, mimg, msource, mcontent, mlength, mTitleStr, mLink;
    /**
     * Raw JSON text from the last comment-count or comment-submit request. A background thread
     * writes it and the handler reads it on the main thread.
     */
    private String mCommentNumStr;
    private String mErrorMessage;
    private String mShareLink;
    private VideoNewsModel mModel;
    private String mIdStr;
    private LinearLayout mButtomButtonLayout;
    private RelativeLayout mButtomSubmitLayout;
    private ImageView mCommentImageView, mFavourite;
    private EditText mEditText;
    private TextView mSubmitButton;
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase sql;
    private String mDownLoadUrl, mFilePath;
    private ProgressDialog mDialog;
    private TextView mTitle;
    private String mPlayUrl;
    private String mVedioUrl;
    private String mShareurl = "";
    /**
     * True while the comment field is meant to have focus and the soft keyboard is showing.
     * controlEditText flips it, and onKeyDown resets it when the submit bar is collapsed.
     */
    private boolean isEditTextShow = false;
    /**
     * Whether the server reports this item as a favourite. getStoredState sets it from a
     * background call, and the favourite callbacks update it. The favourite click uses it to
     * choose between adding and removing.
     */
    private boolean mIsStored;

    /**
     * Runs on the main thread, so the title bar can be updated here after a background request. It
     * parses mCommentNumStr only when that text is non-empty and errorCode is "0". For example,
     * {"errorCode":"0","data":{"ct":"12"}} shows "12评论  " and swaps the background of the view
     * tagged 3. A count of "0" clears the text and shows the plain comment icon. A JSON error is
     * only printed.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_VIDEO_NEWS_COMMENT:
                    if (!mCommentNumStr.equals("")) {
                        try {
                            JSONObject jsonObj = new JSONObject(mCommentNumStr);
                            if (jsonObj.getString("errorCode").equals("0")) {
                                String num = jsonObj.getJSONObject("data").getString("ct");
                                if (num.equals("0")) {
                                    setTitleRightText("");
                                    setTitleRightIcon(R.drawable.news_replay_safa);
                                } else {
                                    setTitleRightText(num + "评论  ");
                                    titleBar.findViewWithTag(3).setBackgroundResource(R.drawable.new_right_title_commentsize_xml);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_news_details_activity);
        titleBar.setTitleBgBackgroundColor(android.graphics.Color.TRANSPARENT);
        databaseHelper = new DatabaseHelper(this);
        // The launching Intent must carry a VideoNewsModel under "model". Every later step reads
        // the fields copied from it just below.
        mModel = (VideoNewsModel) getIntent().getSerializableExtra("model");
        mIdStr = mModel.getId();
        mTitleStr = mModel.getTitle();
        mLink = mModel.getLink();
        mdate = mModel.getDate();
        msource = mModel.getSource();
        mlength = mModel.getDuration();
        mcontent = mModel.getContent();
        mimg = mModel.getDetail_imgurl();
        mPlayUrl = mModel.getPlayUrl();
        mShareLink = mModel.getShare_link();

        // The order matters. initViews must assign mFavourite before getStoredState's callback
        // sets its icon, and parseVideoNewsDetailsData reads the fields copied above.
        initTopbar();
        initViews();
        parseVideoNewsDetailsData();
        getStoredState();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        // Runs on every return to the foreground, so the title-bar count also refreshes after
        // coming back from NewsCommentActivity.
        getCommentNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first collapses an open comment bar, and only when the network is
                // available, by restoring the button row and disabling submit. Otherwise it closes
                // the screen. Both paths return true, so the system never handles back itself.
                if (HttpConnUtil.checkNetworkConnectionState(this) && !mButtomButtonLayout.isShown()) {
                    mButtomButtonLayout.setVisibility(View.VISIBLE);
                    mButtomSubmitLayout.setVisibility(View.GONE);
                    mEditText.setVisibility(View.GONE);
                    mSubmitButton.setEnabled(false);
                    isEditTextShow = false;
                } else {
                    finish();

                }
                back = true;
                break;
            default:
                back = super.onKeyDown(keyCode, event);
                break;
        }

        return back;
    }

    private void initViews() {
        RelativeLayout img_bg = (RelativeLayout) findViewById(R.id.video_news_details_img_bg);
        ImageView share = (ImageView) findViewById(R.id.video_news_details_share);
        mFavourite = (ImageView) findViewById(R.id.video_news_details_favourite);
        mButtomSubmitLayout = (RelativeLayout) findViewById(R.id.news_content_buttom_submit_layout);
        mButtomButtonLayout = (LinearLayout) findViewById(R.id.news_content_buttom_button_layout);
        mCommentImageView = (ImageView) findViewById(R.id.video_content_buttom_comment);
        mSubmitButton = (TextView) findViewById(R.id.news_content_buttom_submit_layout_submit);
        mEditText = (EditText) findViewById(R.id.news_content_buttom_submit_layout_edittext);

        // Gives the comment button initial focus so the EditText does not take it and raise the
        // keyboard on entry.
        mCommentImageView.requestFocus();

        mCommentImageView.setOnClickListener(this);
        img_bg.setOnClickListener(this);
        share.setOnClickListener(this);
        mFavourite.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (mEditText != null && mEditText.getText().toString().length() > 0) {
                    mSubmitButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.news_content_buttom_submit_layout_submit_back_xml));
                } else {
                    mSubmitButton.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.news_content_buttom_submit_layout_submit_xml));
                }

            }
        });
    }

    private void initTopbar() {
        // Stored in mRightClickListener and run by onRightClick. It opens the comment list for
        // this item with contentType 4.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoNewsDetailsActivity.this, NewsCommentActivity.class);
                intent.putExtra("newsId", mIdStr);
                intent.putExtra("title", mTitleStr);
                intent.putExtra("contentType", 4);
                startActivity(intent);

            }
        });
    }

    /**
     * Fetches the count on a plain background Thread and only stores the raw reply. Parsing and UI
     * changes happen in the handler after the message is posted. When offline, it shows a toast
     * and makes no request.
     */
    private void getCommentNum() {
        if (HttpConnUtil.checkNetworkConnectionState(this)) {
            new Thread() {
                @Override
                public void run() {
                    String urlString = Constant.IP + "serviceapi/opennews/commentnum?newsid=" + mIdStr + "&newstype=2";
                    mCommentNumStr = HttpConnUtil.getHttpContent(urlString);
                    LogUtill.i(" getCommentNum urlString:" + urlString);
                    LogUtill.i(" getCommentNum mCommentNumStr:" + mCommentNumStr);
                    Message message = new Message();
                    message.what = MSG_GET_VIDEO_NEWS_COMMENT;
                    handler.sendMessage(message);
                }
            }.start();
        } else {
            StaticMethod.showToast(this, "网络不可用");
        }

    }

    private void getStoredState() {
        // getData runs the favourite lookup off the main thread and returns null. The Runnable
        // given to execute then sets the icon from mIsStored. onStateError ignores failures, so
        // the icon keeps its layout default.
        final BaseTask newsTask = new BaseTask(this) {
            @Override
            public void onStateError(String resString) {

            }

            @Override
            public String getData() throws Exception {
                mIsStored = NewsRestService.isCollectedNews(mIdStr, "2");
                return null;
            }
        };
        newsTask.execute(new Runnable() {
            @Override
            public void run() {
                if (mIsStored) {
                    mFavourite.setImageResource(R.drawable.news_image_news_detail_foot_favourite_on);
                } else {
                    mFavourite.setImageResource(R.drawable.news_image_news_detail_foot_favourite_off);
                }
            }
        });
    }

    /**
     * Binds the copied model fields to the header views and loads the HTML body into the WebView
     * as UTF-8. It also copies the play and share links into mVedioUrl and mShareurl, which the
     * click handlers use later.
     */
    public void parseVideoNewsDetailsData() {
        Constant.NetworkFeedback result = Constant.NetworkFeedback.SUCCESS;
        ImageView img = (ImageView) findViewById(R.id.video_news_details_img);
        mTitle = (TextView) findViewById(R.id.video_news_details_title);
        TextView length = (TextView) findViewById(R.id.video_news_details_length);
        TextView src = (TextView) findViewById(R.id.video_news_details_src);
        TextView date = (TextView) findViewById(R.id.video_news_details_date);
        WebView content = (WebView) findViewById(R.id.video_news_details_content);
        content.setBackgroundColor(getResources().getColor(R.color.allbackgroud));

        String imageUrl = mimg;

        // The image is loaded only when the URL is non-empty and the network is up. Otherwise the
        // layout's default image stays.
        if (!imageUrl.equals("")) {
            if (HttpConnUtil.checkNetworkConnectionState(this)) {
                // Tags the view with its URL before handing it to ImageLoader.
                img.setTag(imageUrl);

                ImageLoader.displayImage(this, imageUrl, img);
            }
        }

        mTitle.setText(mTitleStr);
        src.setText(msource);
        mModel.getDate();
        date.setText(mdate);
        content.loadData(mcontent, "text/html; charset=UTF-8", null);
        String lengthStr = mlength;
        length.setText(lengthStr);
        mVedioUrl = mPlayUrl;
        mShareurl = mShareLink;
    }

    /**
     * Left-pads to two digits, for example 7 becomes "07" and 12 stays "12".
     */
    private String formatLength(int n) {
        String str;
        if (n < 10) {
            str = "0" + n;
        } else {
            str = String.valueOf(n);
        }
        return str;
    }

    /**
     * Inflates one related-video row. Clicking it records a click stat for that id with type "2"
     * and then plays the given url. The share text combines the title, the url and a fixed
     * download page, and mShareurl is passed as the share link.
     */
    private View addRelatedItem(String id, String title, final String url) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.video_news_details_related_list_item, null);
        TextView text = (TextView) convertView.findViewById(R.id.video_news_details_related_title);
        text.setText(title);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NewsRestService.clickStat("2", id);
                BaiduVideoUtil.getInstance(VideoNewsDetailsActivity.this).playViedo(url, title, "" + "《" + title + "》 " + url
                        + " 来自无线江门 " + "http://www.newsapp.example/special/abc/andrdownload.html", "", mShareurl);

            }
        });
        return convertView;
    }

    /**
     * Toggles between two states using isEditTextShow as the source of truth. It either clears
     * focus and hides the keyboard, or focuses the field and shows the keyboard. Callers must keep
     * the flag in step with the real keyboard state, or the next call does the opposite of what is
     * intended.
     */
    private void controlEditText() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (isEditTextShow) {
            mEditText.clearFocus();
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            isEditTextShow = false;
        } else {
            mEditText.requestFocus();
            imm.showSoftInput(mEditText, 0);
            isEditTextShow = true;
        }
    }

    /**
     * Only clears focus and hides the keyboard. It leaves isEditTextShow and the layout
     * visibilities alone. SubmitAsyncTask.onPostExecute later calls controlEditText, which sees
     * the flag still true, takes the hide branch and resets the flag to false.
     */
    private void hideCommentBar() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEditText.clearFocus();
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_content_buttom_submit_layout_submit:
                // A userId of 0 is treated as not logged in. The user gets a toast and
                // LoginActivity, and nothing is sent.
                if (Constant.userId == 0) {
                    StaticMethod.showToast(this, "登录后才可以发表评论");
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    // Empty or whitespace-only input is rejected. Trimmed text longer than 495
                    // characters is also refused, so a 496-character comment gets the length
                    // toast. SubmitAsyncTask sends the field's text as typed, not this trimmed
                    // copy.
                    String str = mEditText.getText().toString().trim();
                    if (str != null && !"".equals(str)) {
                        if (str.length() > 495) {
                            StaticMethod.showToastShort(this, "输入内容不能超过500字");
                        } else {
                            new SubmitAsyncTask().execute();
                            hideCommentBar();
                        }
                    } else {
                        StaticMethod.showToastShort(this, "请输入评论内容!");
                    }
                }
                break;
            // Tapping the picture area records a click stat and starts playback of mVedioUrl with
            // a share text built from the title.
            case R.id.video_news_details_img_bg:
                NewsRestService.clickStat("2", mIdStr);
                BaiduVideoUtil.getInstance(this).playViedo(mVedioUrl, mTitleStr,
                        "《" + mTitleStr
                                + "》  来自无线江门 http://www.newsapp.example/special/abc/jmtvdownload.shtml", "",
                        mShareurl);
                break;
            // After the same login check, this hides the button row, shows and enables the submit
            // bar, and toggles the keyboard through controlEditText.
            case R.id.video_content_buttom_comment:
                if (Constant.userId == 0) {
                    StaticMethod.showToast(this, "登录后才可以发表评论");
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    mButtomButtonLayout.setVisibility(View.GONE);
                    mButtomSubmitLayout.setVisibility(View.VISIBLE);
                    mSubmitButton.setEnabled(true);
                    mEditText.setVisibility(View.VISIBLE);
                    controlEditText();
                }
                break;
            // Shares the bracketed title and mShareurl through UMShareUtil, with a longer text
            // that appends a fixed download page.
            case R.id.video_news_details_share:
                UMShareUtil.getInstance().share("" + "《" + mTitleStr + "》 ", VideoNewsDetailsActivity.this, mShareurl,
                        "" + "《" + mTitleStr + "》 " + mShareurl
                                + " 来自无线江门 http://www.newsapp.example/special/abc/jmtvdownload.shtml");
                break;

            case R.id.video_news_details_favourite:
                // mIsStored decides whether this tap removes or adds the favourite, so it must
                // reflect the server state loaded by getStoredState.
                if (mIsStored) {
                    unFavCurrentNewsFrom();
                } else {
                    favCurrentNews();
                }
                break;
        }
    }

    private void unFavCurrentNewsFrom() {
        BaseTask commitTask = new BaseTask(this) {
            @Override
            public void onStateError(String resString) {
                DialogHelper.showToast(mContext, resString);
            }

            @Override
            public String getData() throws Exception {
                BaseModel responseMode = NewsRestService.deleteCollectedNews(mIdStr, "2");
                if (responseMode != null && responseMode.getErrorCode().equals("0")) {
                    return TextUtils.isEmpty(responseMode.getErrorMsg()) ? null : responseMode.getErrorMsg();
                }
                return "取消收藏失败";
            }
        };
        commitTask.execute(new Runnable() {
            @Override
            public void run() {
                // RESULT_OK tells the caller that the favourite state changed. The flag and icon
                // are switched to off.
                setResult(RESULT_OK);
                mIsStored = false;
                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, "已经取消收藏");
                mFavourite.setImageResource(R.drawable.news_image_news_detail_foot_favourite_off);
            }
        });
    }

    private void favCurrentNews() {
        BaseTask commitTask = new BaseTask(this) {
            @Override
            public void onStateError(String resString) {
                DialogHelper.showToast(mContext, resString);
            }

            @Override
            public String getData() throws Exception {
                BaseModel responseMode = NewsRestService.collectNews(mIdStr, "2");
                if (responseMode != null && responseMode.getErrorCode().equals("0")) {
                    return TextUtils.isEmpty(responseMode.getErrorMsg()) ? null : responseMode.getErrorMsg();
                }
                return "收藏失败";
            }
        };
        commitTask.execute(new Runnable() {
            @Override
            public void run() {
                // Marks the item as a favourite, reports RESULT_OK to the caller and switches the
                // icon to on.
                mIsStored = true;
                setResult(RESULT_OK);
                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, "收藏成功");
                mFavourite.setImageResource(R.drawable.news_image_news_detail_foot_favourite_on);
            }
        });
    }

    /**
     * Downloads mDownLoadUrl to mFilePath while mDialog is shown. All three fields must be set
     * before execute.
     */
    class DownloadVideoNewsTask extends AsyncTask<String, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected Integer doInBackground(String... params) {
            Integer success = HttpConnUtil.saveFileFromWeb(mDownLoadUrl, mFilePath);
            return success;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            mDialog.dismiss();
            // saveFileFromWeb signals success with 1. Any other result shows a failure toast and
            // deletes whatever file exists at mFilePath, so a partial download does not remain.
            if (result == 1) {
                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, "下载成功");

            } else {
                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, "下载失败");
                File file = new File(mFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Posts a comment through a GET request while a non-cancelable progress dialog is shown.
     * doInBackground turns the reply into a NetworkFeedback value, and onPostExecute reports that
     * value.
     */
    class SubmitAsyncTask extends AsyncTask<String, Integer, Constant.NetworkFeedback> {

        Dialog dialog;
        String errorMessage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = ProgressDialog.show(VideoNewsDetailsActivity.this, "", "提交评论中，请稍候...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Constant.NetworkFeedback doInBackground(String... params) {
            Constant.NetworkFeedback result = Constant.NetworkFeedback.SUCCESS;
            // The one-argument URLEncoder.encode uses the platform default charset. The user name
            // is encoded the same way below.
            String content = URLEncoder.encode(mEditText.getText().toString());
            String urlString = Constant.IP + "serviceapi/opennews/comment?fid=0&newsid=" + mIdStr + "&newstype=2&uname="
                    + URLEncoder.encode(Constant.userName) + "&message=" + content + "&uid=" + Constant.userId;
            String response = HttpConnUtil.getHttpContent(urlString);
            // Overwrites the count text with the submit reply. On success the handler message sent
            // from onPostExecute therefore parses this reply.
            mCommentNumStr = response;

            LogUtill.i(" SubmitAsyncTask urlString:" + urlString);
            LogUtill.i(" SubmitAsyncTask response:" + response);

            // An empty reply counts as a network failure. A reply with a non-"0" errorCode becomes
            // DATA_ERROR with the server's errorMsg. Any parsing exception becomes DATA_ERROR with
            // a fixed message.
            if ("".equals(response)) {
                result = Constant.NetworkFeedback.NETWORK_FAILED;
            } else {
                try {
                    JSONObject obj = new JSONObject(response);
                    String errorCode = obj.getString("errorCode");
                    if (!"0".equals(errorCode)) {
                        errorMessage = obj.getString("errorMsg");
                        result = Constant.NetworkFeedback.DATA_ERROR;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "评论发表失败";
                    result = Constant.NetworkFeedback.DATA_ERROR;
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Constant.NetworkFeedback result) {
            super.onPostExecute(result);
            dialog.dismiss();

            // The field is cleared and the keyboard toggled whatever the result, so a failed
            // comment's text is lost.
            mEditText.setText("");

            controlEditText();
            // NETWORK_FAILED shows the enum's own text, and DATA_ERROR shows errorMessage. SUCCESS
            // triggers the handler and a success toast.
            if (result == Constant.NetworkFeedback.NETWORK_FAILED) {
                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, result.getValue());
            } else if (result == Constant.NetworkFeedback.DATA_ERROR) {
                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, errorMessage);
            } else {
                Message msg = new Message();
                msg.what = MSG_GET_VIDEO_NEWS_COMMENT;
                handler.sendMessage(msg);

                StaticMethod.showToastShort(VideoNewsDetailsActivity.this, "评论发表成功!");
            }
        }
    }

    // 标题栏右按钮的点击：ui.BaseActivity 经 onRightClick 回调
    private View.OnClickListener mRightClickListener;

    /**
     * Holds the listener that onRightClick forwards title-bar taps to.
     */
    private void setRightClickListener(View.OnClickListener listener) {
        mRightClickListener = listener;
    }

    /**
     * The callback passes a null view, so the registered listener must not use its argument.
     */
    @Override
    public void onRightClick() {
        if (mRightClickListener != null) {
            mRightClickListener.onClick(null);
        }
    }
}
