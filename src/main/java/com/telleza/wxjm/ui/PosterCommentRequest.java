/*
 * Fetches the next page of comments for PosterDetailActivity, with the reply parsed into
 * CommentList, and appends them to the detail adapter. page advances only on success.
 * commentsLoaded is cleared on every outcome: success, a failing code or a network error.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.data.model.comment.CommentList;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class PosterCommentRequest extends HttpGsonRequest<CommentList> {

    final PosterDetailActivity activity;
    final Map params;
    /**
     * The expected page size. A reply holding at least this many comments gets footer state 1.
     */
    final long pageSize;

    PosterCommentRequest(PosterDetailActivity activity, int method, String url,
                         String jsonRequest, Map params, long pageSize) {
        super(method, url, jsonRequest);
        this.activity = activity;
        this.params = params;
        this.pageSize = pageSize;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<CommentList> response) {
        ResultCode rc = ResultCode.fromCode(activity, response.code);
        if (rc == ResultCode.SUCCESS) {
            activity.page++;
            activity.commentsLoaded = false;
            List<Comment> comments = response.data.data;
            // For example, with pageSize 10, ten comments set footer state 1 and are appended, and
            // seven set state 2 and are appended. An empty or null list sets state 2 and only
            // redraws.
            if (comments != null && !comments.isEmpty()) {
                if (comments.size() >= pageSize) {
                    activity.adapter.setFooterState(1);
                } else {
                    activity.adapter.setFooterState(2);
                }
                activity.adapter.appendComments(comments);
            } else {
                activity.adapter.setFooterState(2);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            // A non-SUCCESS code gets the same network_error toast as a transport failure, and
            // page does not advance.
            activity.commentsLoaded = false;
            activity.showToast(R.string.network_error);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.commentsLoaded = false;
        activity.showToast(R.string.network_error);
    }
}
