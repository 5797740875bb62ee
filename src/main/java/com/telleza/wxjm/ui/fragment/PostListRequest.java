/*
 * Request for one page of posts that feeds PosterListFragment. It shares the fragment's page and
 * loading fields: on a success code it clears loading and increments page. It then sets the
 * adapter's load state to 1 when the page was full and to 2 when it was short or empty, which
 * loadMoreIfNeeded reads later to decide whether to fetch more. A refresh replaces the adapter's
 * details and a later page appends them. Parameters go out both as body and, through
 * ApiParams.buildRequestParams, as headers.
 */
package com.telleza.wxjm.ui.fragment;

import android.util.Log;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class PostListRequest extends HttpGsonRequest<List<PostDetail>> {
    final PosterListFragment fragment;
    final boolean refresh;
    final Map params;

    PostListRequest(PosterListFragment fragment, int method, String url, String dataKey, Map params, boolean refresh) {
        super(method, url, dataKey);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<PostDetail>> result) {
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            fragment.showContent();

            fragment.loading = false;
            fragment.page++;

            if (result.data != null && result.data.size() > 0) {
                // The page size is 10, matching pcount in loadPosters; e.g. 10 posts set state 1
                // so more can load, 6 posts set state 2.
                if (result.data.size() < 10) {
                    fragment.adapter.setLoadState(2);
                } else {
                    fragment.adapter.setLoadState(1);
                }

                if (refresh) {
                    fragment.adapter.setDetails(result.data);
                } else {
                    fragment.adapter.addDetails(result.data);
                }
            } else {
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    fragment.adapter.setLoadState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only the success branch clears loading and advances page; here a refresh shows the
            // empty view and a later page sets state 2.
            if (refresh) {
                fragment.showEmpty();
            } else {
                fragment.adapter.setLoadState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // A refresh failure shows the full error view, while a later-page failure only toasts and
        // keeps the posts already shown.
        fragment.loading = false;

        if (refresh) {
            Log.i("tttttt", String.valueOf(e.getMessage()));
            fragment.showError();
        } else {
            fragment.showToastResource(R.string.network_broken);
        }
    }
}
