/*
 * Sends topic detail requests for TopicDetailActivity and applies the reply to its list, replacing
 * the list on refresh or appending to it on load more. Headers are built from the same params
 * through ApiParams, and the raw params are returned from getParams. A success clears
 * isLoadingMore and advances the activity's page counter. A page of 20 or more posts sets load
 * state 1, and a shorter page sets 2. Failed codes and errors also clear isLoadingMore, showing
 * the network error state on refresh and a toast on load more.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.data.model.group.TopicDetail;
import com.telleza.wxjm.log.JsonUtils;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.HttpStringRequest;

import java.util.List;
import java.util.Map;

class TopicDetailRequest extends HttpStringRequest {

    private final TopicDetailActivity activity;
    private final Map params;
    private final boolean isRefresh;

    TopicDetailRequest(TopicDetailActivity activity, int method, String url, Map params, boolean isRefresh) {
        super(method, url);
        this.activity = activity;
        this.params = params;
        this.isRefresh = isRefresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        // The spinner is stopped first for every response, whether the code signals success or
        // not.
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            activity.isLoadingMore = false;
            // page advances on every success code, even when the body does not parse into a
            // TopicDetail.
            activity.page++;
            TopicDetail detail = JsonUtils.fromJson(result.data, TopicDetail.class);
            if (detail != null) {
                List<PostDetail> postList = detail.posts;
                // load-more state: 1 when a full page came back, 2 when the list has ended
                if (isRefresh) {
                    // On refresh, showEmptyState is called first, and showContentState follows
                    // when no posts came back.
                    activity.showEmptyState();
                    if (postList == null || postList.isEmpty()) {
                        activity.showContentState();
                    } else {
                        // For example, 20 posts sets state 1 so more can be loaded, while 7 posts
                        // sets state 2.
                        if (postList.size() >= 20) {
                            activity.adapter.setLoadState(1);
                        } else {
                            activity.adapter.setLoadState(2);
                        }
                        activity.adapter.setDetails(postList);
                    }
                } else {
                    // A null or short page marks the list as ended and then calls
                    // notifyDataSetChanged explicitly; a full page calls only addDetails.
                    if (postList == null || postList.size() < 20) {
                        activity.adapter.setLoadState(2);
                        activity.adapter.addDetails(postList);
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.adapter.setLoadState(1);
                        activity.adapter.addDetails(postList);
                    }
                }
            } else {
                // A body that does not parse is handled like an empty reply.
                if (isRefresh) {
                    activity.showContentState();
                } else {
                    activity.adapter.setLoadState(2);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            activity.isLoadingMore = false;
            if (isRefresh) {
                activity.showNetworkErrorState();
            } else {
                activity.showToast(R.string.topic_refresh_fail);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception ex) {
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
        activity.isLoadingMore = false;
        // Handled the same way as a failed result code: refresh shows the network error state, and
        // load more shows a toast.
        if (isRefresh) {
            activity.showNetworkErrorState();
        } else {
            activity.showToast(R.string.topic_refresh_fail);
        }
    }
}
