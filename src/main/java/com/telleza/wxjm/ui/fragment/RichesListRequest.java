/*
 * Request for one page of riches users that updates the list fragment with the result. Its params
 * map is sent as parameters and, through ApiParams.buildRequestParams, as headers, and the
 * response's data key is parsed into a RichesUser list. The refresh flag chooses whether a page
 * replaces the list or is appended. It also decides whether a failure shows the empty or error
 * view or only marks the list as finished.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.RichesUser;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class RichesListRequest extends HttpGsonRequest<List<RichesUser>> {

    final RichesListFragment fragment;
    final Map params;
    final boolean refresh;

    RichesListRequest(RichesListFragment fragment,
            int method, String url, String defaultKey, Map params, boolean refresh) {
        super(method, url, defaultKey);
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
    protected Map<String,String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<List<RichesUser>> response) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        ResultCode rs = ResultCode.fromCode(fragment.activity, response.code);
        if (rs == ResultCode.SUCCESS) {
            // page advances on every successful response, even an empty one.
            fragment.showContent();
            fragment.loadingMore = false;
            fragment.page++;
            if (response.data != null && response.data.size() > 0) {
                // A page shorter than 20, the pcount the fragment sends, sets state 2 so loadMore
                // stops, and a full page sets state 1; e.g. 45 users load as 20, 20 and 5, and the
                // third page ends paging.
                if (response.data.size() < 20) {
                    fragment.adapter.setLoadState(2);
                } else {
                    fragment.adapter.setLoadState(1);
                }
                if (refresh) {
                    fragment.adapter.setUsers(response.data);
                } else {
                    fragment.adapter.addUsers(response.data);
                }
            } else {
                // An empty first page shows the empty view, while an empty later page ends paging.
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    fragment.adapter.setLoadState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (refresh) {
                fragment.showEmpty();
            } else {
                fragment.adapter.setLoadState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        // Clearing loadingMore lets the next scroll retry a failed load-more.
        fragment.loadingMore = false;
        if (refresh) {
            fragment.showError();
        } else {
            fragment.showToastResource(R.string.request_more_failed);
        }
    }


}
