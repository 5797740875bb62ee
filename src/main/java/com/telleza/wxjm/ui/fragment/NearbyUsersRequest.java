/*
 * Posts one page of nearby users for NearbyPeopleFragment and applies the list to its adapter. A
 * success advances the fragment's page, sets the footer from the page size, and replaces or
 * appends users depending on refresh. Other results and network errors show the empty or error
 * state on refresh; on a later page they set the footer or show a toast.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.NearbyUser;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class NearbyUsersRequest extends HttpGsonRequest<List<NearbyUser>> {

    final NearbyPeopleFragment owner;
    final Map params;
    final boolean refresh;

    NearbyUsersRequest(NearbyPeopleFragment owner, int method, String url,
                       String rootPath, Map params, boolean refresh) {
        super(method, url, rootPath);
        this.owner = owner;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are derived from the same params map that getParams returns.
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<NearbyUser>> result) {
        ResultCode code = ResultCode.fromCode(owner.activity, result.code);
        if (code == ResultCode.SUCCESS) {
            owner.showContent();
            owner.loading = false;
            // The page grows on every success, including an empty one. For example, 10 users give
            // footer state 1, and 3 users give footer state 2.
            owner.page = owner.page + 1;

            if (result.data != null && result.data.size() > 0) {
                // fewer items than a full page means there is nothing more to load
                if (result.data.size() < 10)
                    owner.adapter.setFooterState(2);
                else
                    owner.adapter.setFooterState(1);

                if (refresh)
                    owner.adapter.setUsers(result.data);
                else
                    owner.adapter.addUsers(result.data);

            } else {
                if (refresh) {
                    owner.showEmpty();
                } else {
                    owner.adapter.setFooterState(2);
                    owner.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A rejected later page adds no users and sets footer state 2, the same as an empty
            // page.
            if (refresh) {
                owner.showEmpty();
            } else {
                owner.adapter.setFooterState(2);
                owner.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // A failed refresh shows the error state. A failed later page keeps the users and shows a
        // network toast.
        owner.loading = false;
        if (refresh) {
            owner.showError();
        } else {
            owner.showToastResource(R.string.network_error);
        }
    }
}
