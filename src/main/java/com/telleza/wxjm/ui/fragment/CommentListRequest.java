/*
 * Fetches one page of comments for CommentFragment and writes the outcome straight into that
 * fragment's fields. The same parameter map is sent as form params and, after
 * ApiParams.buildRequestParams, as logged headers. On success, reset replaces the list or shows
 * the empty view, and otherwise new rows are appended. A non-success reset shows the message and
 * the empty view, and a transport error shows the error state or a toast.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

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

/**
 * 评论列表的请求
 *
 */
class CommentListRequest extends HttpGsonRequest<CommentList> {

    final CommentFragment fragment;
    final Map params;
    /**
     * When true, the fragment's page counter is not advanced on success.
     */
    final boolean refresh;
    final boolean reset;//是否替换整个列表

    CommentListRequest(CommentFragment fragment,
                       int method, String url, String tag,
                       Map params,
                       boolean refresh,
                       boolean reset) {
        super(method, url, tag);

        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
        this.reset = reset;
    }

    /**
     * Headers are derived from the same params as the body, so both describe the same page.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = ApiParams.buildRequestParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(final HttpResult result) {
        // The spinner and the adapter's loading flag are cleared on every response, which lets
        // loadNextPage run again.
        fragment.refreshLayout.setRefreshing(false);
        ResultCode rc = ResultCode.fromCode(fragment.activity, result.code);
        fragment.commentAdapter.setLoading(false);
        if (rc == ResultCode.SUCCESS) {
            if (!refresh) {
                fragment.page++;
            }
            CommentList list = (CommentList) result.data;
            List<Comment> fansList = list.data;
            // The server's total sets the adapter count, however many rows this page holds.
            fragment.commentAdapter.setCount(list.total);
            if (!fansList.isEmpty()) {
                // A full page of 15 sets the flag that loadNextPage checks before asking for more,
                // and a shorter page clears it. Example: 15 rows gives true, 7 rows gives false.
                fragment.commentAdapter.setError(fansList.size() >= 15);
                if (reset) {
                    fragment.showContent();
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.commentAdapter.setItems(fansList);
                    // After replacing the list, it scrolls back to the top.
                    fragment.listView.setSelection(0);
                } else {
                    fragment.commentAdapter.addItems(fansList);
                }
            } else {
                if (reset) {
                    fragment.showContent();
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.INVISIBLE);
                } else {
                    // An empty later page clears the flag so scrolling stops requesting more, and
                    // notifies the adapter to redraw.
                    fragment.commentAdapter.setError(false);
                    fragment.commentAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // A failed later page leaves both the list and the flag unchanged.
            if (reset) {
                fragment.showToast(result.message);
                fragment.showContent();
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * For transport failures, a reset load shows the fragment's error state, which the fragment
     * suppresses while comments exist. A later page only shows a toast.
     */
    @Override
    protected void onErrorResponse(Exception error) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.commentAdapter.setLoading(false);
        if (reset) {
            fragment.showError();
        } else {
            fragment.showToastResource(R.string.item_load_failed);
        }
    }
}
