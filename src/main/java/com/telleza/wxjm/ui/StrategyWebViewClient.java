/*
 * Handles navigation, loading state and errors for the strategy page web view. Links using the
 * xmnews scheme act as commands from the page. Depending on the prefix, they open other screens,
 * start sharing, open the dialer or a map, open comment or reward dialogs, or pass user data back
 * to the page. Several of them send the user to login first, with a callback that resumes the
 * action. Handled links return true so the web view does not load them; other links get the
 * default WebViewClient handling. Page start and finish events toggle the activity's loading view
 * and isDataReady flag.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.Position;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.view.AwardDialog;
import com.telleza.wxjm.ui.view.CommentDialog;

import java.net.URLDecoder;

class StrategyWebViewClient extends WebViewClient {

    final StrategyPageActivity activity;

    StrategyWebViewClient(StrategyPageActivity activity) {
        this.activity = activity;
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    static String escapeJs(String value) {
        // Backslashes are escaped first so the backslashes added for quotes and line breaks are
        // not doubled; for example, it's becomes it\'s. A null value becomes the text null through
        // String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        Logger.logError("url:" + url);
        // Only xmnews links are handled here; any other URL goes straight to the default handling
        // at the end.
        if (url.startsWith("xmnews://")) {
            Uri parsedUri = Uri.parse(url);
            int index = url.indexOf('?');
            String uri = null;
            if (index > -1) {
                uri = url.substring("xmnews://".length(), index);
            } else {
                uri = url.substring("xmnews://".length());
            }
            if (url.startsWith("xmnews://merchant")) {
                String[] split = uri.split("/");
                String shopId = split[1];
                StoreDetailActivity.start(activity, shopId);
                return true;
            } else if (url.startsWith("xmnews://news/")) {
                String[] split = uri.split("/");
                String cid = split[1];
                StrategyPageActivity.launch(activity, Long.valueOf(cid), URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                return true;
            } else if (url.startsWith("xmnews://strategy/") || url.startsWith("xmnews://image/") || url.startsWith("xmnews://video/")) {
                // left to the checks below
            } else if (url.startsWith("xmnews://comments/")) {
                String[] split = uri.split("/");
                // Opens the comment list for the id that follows comments, passing the article
                // author's id from newsDetail.
                CommentListActivity.start(activity, Long.valueOf(split[1]), 0, String.valueOf(activity.newsDetail.user.id), 0);
                return true;
            } else if (url.startsWith("xmnews://browser?url=")) {
                // left to the checks below
            } else if (url.startsWith("xmnews://share/sina")) {
                // Each share prefix maps to one SharePlatform; wxfriend maps to the WeChat
                // timeline and weixin to WeChat.
                StrategyPageActivity.share(activity, SharePlatform.WEIBO);
                return true;
            } else if (url.startsWith("xmnews://share/wxfriend")) {
                StrategyPageActivity.share(activity, SharePlatform.WECHAT_TIMELINE);
                return true;
            } else if (url.startsWith("xmnews://share/weixin")) {
                StrategyPageActivity.share(activity, SharePlatform.WECHAT);
                return true;
            } else if (url.startsWith("xmnews://share/qq")) {
                StrategyPageActivity.share(activity, SharePlatform.QQ);
                return true;
            } else if (url.startsWith("xmnews://phone/")) {
                String[] split = uri.split("/");
                // 点击了详情页的电话
                String number = split[1];
                Uri phoneUri = Uri.parse("tel:" + number);
                // ACTION_DIAL only opens the dialer with the number filled in. If starting it
                // throws, the exception is caught and a toast is shown.
                Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.showToast(R.string.phone_fail);
                }
                return true;
            } else if (url.startsWith("xmnews://map/")) {
                String[] split = uri.split("/");
                // Map links need five segments: map/lat/lon/name/address. Fewer segments or
                // non-numeric coordinates end in a toast, and the link is still consumed.
                if (split.length >= 5) {
                    Position target = new Position();
                    try {
                        target.setLat(Double.valueOf(split[1]));
                        target.setLon(Double.valueOf(split[2]));
                    } catch (NumberFormatException e) {
                        activity.showToast(R.string.location_fail);
                        return true;
                    }
                    // Name and address are URL-decoded, so percent-encoded text from the page
                    // arrives readable.
                    target.setName(URLDecoder.decode(split[3]));
                    target.setAddress(URLDecoder.decode(split[4]));
                    new MainMapEnterBuilder(activity, 0).setPosition(target)
                            .start();
                } else {
                    activity.showToast(R.string.location_fail);
                }
                return true;
            } else if (url.startsWith("xmnews://love/")) {
                activity.onPageFinished();
                return true;
            } else if (url.startsWith("xmnews://notLove/")) {
                activity.onPageStarted();
                return true;
            } else if (url.startsWith("xmnews://shop/")) {
                // left to the checks below
            } else if (url.startsWith("xmnews://scoreList")) {
                // Both score list links open ScoreListActivity for this article; only the title
                // text passed differs.
                ScoreListActivity.start(activity, activity.newsDetail.id, "打赏者", 0);
                return true;
            } else if (url.startsWith("xmnews://addScoreList")) {
                ScoreListActivity.start(activity, activity.newsDetail.id, "已拾取", 0);
                return true;
            }
            // Reply-to-comment links carry the comment id as the fourth segment, as in
            // detail/news/comment/ID. Without that id, the link is consumed and nothing else
            // happens.
            if (url.startsWith("xmnews://detail/news/comment")) {
                String newsCommentId = "";
                String[] split = uri.split("/");
                if (3 < split.length) {
                    newsCommentId = split[3];
                }
                if (newsCommentId.isEmpty()) {
                    return true;
                }
                // Guests may reply only when the article's comment_tourist is 1. Otherwise login
                // runs first, and its callback receives the comment id and the parsed link so the
                // reply can continue.
                if (!activity.webManager.isLoggedIn() && activity.newsDetail.comment_tourist != 1) {
                    LoginActivity.start(activity, new StrategyCommentLoginCallback(this, newsCommentId, parsedUri));
                } else {
                    CommentDialog dialog = CommentDialog.create(activity);
                    // The reply target name comes from the username query parameter, or is an
                    // empty string when that parameter is absent.
                    dialog.bindReplyTo(Long.valueOf(activity.newsCid), Long.valueOf(newsCommentId), parsedUri.getQueryParameter("username") != null ? parsedUri.getQueryParameter("username") : "", 0);
                    dialog.show();
                }
                return true;
            }
            if (url.startsWith("xmnews://get/user")) {
                // User data is handed over only while the current page passes
                // NewsPageWebViewClient.isOwnPage; on any other page the link is consumed and
                // ignored.
                if (!NewsPageWebViewClient.isOwnPage(view.getUrl())) {
                    return true;
                }
                if (activity.webManager.isLoggedIn()) {
                    // Calls the page's revelationid function with the id, phone, escaped nickname
                    // and device id, each in single quotes, then requests the current URL again
                    // through requestPage.
                    activity.webView.loadUrl("javascript:revelationid('" + activity.webManager.getUser().id + "','" + activity.webManager.getUser().phone + "','" + escapeJs(activity.webManager.getUser().nickname) + "','" +
                            AppConfig.getDeviceId() + "')");
                    activity.requestPage(activity.webView.getUrl());
                } else {
                    LoginActivity.start(activity, new StrategyRevelationLoginCallback(this));
                }
                return true;
            }
            if (url.startsWith("xmnews://merchant/")) {
                String[] split = uri.split("/");
                if (split.length >= 2) {
                    StoreDetailActivity.start(activity, split[1]);
                }
            }
            if (url.startsWith("xmnews://score")) {
                if (url.equals("xmnews://score")) {
                    if (activity.newsDetail == null) {
                        return true;
                    }
                    if (activity.webManager.isLoggedIn()) {
                        // An is_reward value of 1 means the user has already rewarded this
                        // article, so only a toast is shown.
                        if (activity.newsDetail.is_reward == 1) {
                            activity.showToast("您已经打赏过该文章");
                        } else {
                            // AwardDialog is created once and kept on the activity. It receives
                            // the article id, the author id parsed from text, the author's name
                            // and image, and the fixed value 8.
                            if (activity.awardDialog == null) {
                                activity.awardDialog = AwardDialog.create(activity);
                            }
                            activity.awardDialog.bindData((int) activity.newsDetail.id, Integer.parseInt(activity.newsDetail.user.id), activity.newsDetail.user.nickname, activity.newsDetail.user.image, 8);
                            activity.awardDialog.show();
                        }
                        return true;
                    } else {
                        LoginActivity.start(activity, new StrategyAwardLoginCallback(this));
                        return true;
                    }
                }
            } else if (url.equals("xmnews://addScore")) {
                // webManager is fetched from LoginManager here if it is still null, before the
                // login check.
                if (activity.webManager == null) {
                    activity.webManager = LoginManager.getInstance(activity);
                }
                if (activity.webManager.isLoggedIn()) {
                    activity.submitScore();
                } else {
                    // Logged-out users are sent to login with no callback attached.
                    LoginActivity.start(activity);
                }
                return true;
            }
            if (url.equals("xmnews://addScoreList")) {
                ScoreListActivity.start(activity, activity.newsDetail.id, "已拾取", 0);
            }
        }
        // Links not consumed above, including xmnews links left to later checks, fall through to
        // the default WebViewClient decision.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // For every page load, including reloads, the loading view is shown and isDataReady is
        // cleared.
        activity.loadingView4.setVisibility(View.VISIBLE);
        activity.isDataReady = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.isDataReady = true;
        // Pages opened from a store hide the loading view at once. Otherwise the choice is left to
        // hideLoadingIfDone, which is called after isDataReady has been set to true.
        if (activity.isFromStore) {
            activity.loadingView4.setVisibility(View.GONE);
        } else {
            activity.hideLoadingIfDone();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.logError("errorCode:" + errorCode + ",description:" + description);
        // Each reported error is logged with its code and description, and then loadPage is called
        // on the activity.
        activity.loadPage();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // pages with an invalid certificate are not loaded
        handler.cancel();
    }
}
