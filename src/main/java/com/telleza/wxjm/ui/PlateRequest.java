/*
 * Loads one plate page for PlateActivity as a raw string and parses it into PlateDetail with
 * GsonUtil. Its plate, users, topics and posts are then pushed into the activity's adapter.
 * isRefresh chooses between rebuilding the whole screen and appending another page of posts. The
 * request works on page, loadingMore, refreshLayout and adapter, which it shares with the
 * activity.
 */
package com.telleza.wxjm.ui;

import cn.rentevik.platform.util.GsonUtil;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.data.model.group.PlateDetail;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.data.model.group.UserInfo;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.HttpStringRequest;

import java.util.List;
import java.util.Map;

class PlateRequest extends HttpStringRequest {

    final PlateActivity activity;
    final Map params;
    /**
     * True when the reply should replace the screen's content; false when it should only append
     * posts.
     */
    final boolean isRefresh;

    PlateRequest(PlateActivity activity, int method, String url,
                 Map params, boolean isRefresh) {
        super(method, url);
        this.activity = activity;
        this.params = params;
        this.isRefresh = isRefresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = ApiParams.buildRequestParams(params);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        // The spinner is stopped and loadingMore is cleared before the result code is checked. A
        // non-SUCCESS reply, which does nothing else, therefore still leaves both reset.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode rc = ResultCode.fromCode(activity, response.code);
        activity.loadingMore = false;
        if (rc == ResultCode.SUCCESS) {
            // page advances on any successful reply, including one whose body parses to null.
            activity.page++;
            PlateDetail detail = GsonUtil.fromJson(response.data, PlateDetail.class);
            if (detail != null) {
                Plate plate = detail.plate;
                List<UserInfo> users = detail.user;
                List<CityTopic> topic = detail.topic;
                List<PostDetail> posts = detail.posts;
                if (isRefresh) {
                    activity.showEmptyState();
                    // isEmpty stays true only when plate, users and topics are all missing or
                    // empty. Posts do not affect it; they decide only the footer.
                    boolean isEmpty = true;
                    if (plate != null) {
                        activity.adapter.setPlate(plate);
                        isEmpty = false;
                    }
                    if (users != null && !users.isEmpty()) {
                        activity.adapter.setUsers(users);
                        isEmpty = false;
                    }
                    if (topic != null && !topic.isEmpty()) {
                        activity.adapter.setTopics(topic);
                        isEmpty = false;
                    }
                    if (posts != null && !posts.isEmpty()) {
                        // A full page sets footer state 1 and a short page sets state 2. For
                        // example, 20 posts give 1 and 19 give 2.
                        if (posts.size() >= 20) {
                            activity.adapter.setFooterState(1);
                        } else {
                            activity.adapter.setFooterState(2);
                        }
                        activity.adapter.setPosts(posts);
                    } else {
                        if (isEmpty) {
                            activity.showContentState();
                        }
                    }
                } else {
                    // On a load-more reply the same 20-post threshold applies. A null or short
                    // list sets state 2, is still passed to appendPosts, and is followed by an
                    // explicit redraw.
                    if (posts != null && posts.size() >= 20) {
                        activity.adapter.setFooterState(1);
                        activity.adapter.appendPosts(posts);
                    } else {
                        activity.adapter.setFooterState(2);
                        activity.adapter.appendPosts(posts);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A null parsed body counts as no data. A refresh then shows the content state,
                // while a load-more closes the footer with state 2.
                if (isRefresh) {
                    activity.showContentState();
                } else {
                    activity.adapter.setFooterState(2);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.loadingMore = false;
        // A failed refresh switches to the network error state. A failed load-more keeps the
        // content already shown and only shows a toast.
        if (isRefresh) {
            activity.showNetworkErrorState();
        } else {
            activity.showToast(R.string.network_error);
        }
    }
}
