/*
 * Posts one page of the post list and applies it to PostListFragment. A success advances pageIndex
 * even on an empty page, sets the load state from the page size, and replaces or appends posts
 * depending on refresh. A rejected result shows the empty view on refresh and otherwise ends
 * paging. A network error shows the error view or a toast.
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

class PostListFragmentRequest extends HttpGsonRequest<List<PostDetail>> {

    final PostListFragment owner;
    final Map params;
    final boolean refresh;

    PostListFragmentRequest(PostListFragment owner, int method, String url,
                     String rootPath, Map params, boolean refresh) {
        super(method, url, rootPath);
        this.owner = owner;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are built from the same params map that getParams returns.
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
        ResultCode code = ResultCode.fromCode(owner.activity, result.code);
        if (code == ResultCode.SUCCESS) {
            owner.showContent();
            owner.loading = false;
            // Trace: page 1 returns 10 posts, giving state 1 and pageIndex 2. Page 2 returns 7
            // posts, giving state 2 with the 7 appended.
            owner.pageIndex = owner.pageIndex + 1;

            if (result.data != null && result.data.size() > 0) {
                // fewer items than a full page means there is nothing more to load
                if (result.data.size() < 10)
                    owner.adapter.setLoadState(2);
                else
                    owner.adapter.setLoadState(1);

                if (refresh) {
                    owner.adapter.setDetails(result.data);
                } else {
                    owner.adapter.addDetails(result.data);
                }
            } else {
                if (refresh) {
                    owner.showEmpty();
                } else {
                    owner.adapter.setLoadState(2);
                    owner.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A rejected later page sets state 2, which stops further paging, and pageIndex stays
            // as it was.
            if (refresh) {
                owner.showEmpty();
            } else {
                owner.adapter.setLoadState(2);
                owner.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        owner.loading = false;
        // A failed refresh replaces the screen with the error state. A failed later page keeps the
        // list and only shows a toast.
        if (refresh) {
            Log.i("tttttt", String.valueOf(error.getMessage()));
            owner.showError();
        } else {
            owner.showToastResource(R.string.network_error);
        }
    }
}
