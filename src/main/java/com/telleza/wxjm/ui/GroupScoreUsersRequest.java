/*
 * Fetches one page of group members with their coin counts for ScoreListActivity and shows them as
 * score users. Each response first stops the pull-to-refresh spinner. On success with items it
 * then advances the activity's page counter, decides from the page size whether more pages exist,
 * and turns each GroupScoreUser into its ScoreUser, carrying the coin value as score. The append
 * flag given by the caller chooses between replacing the list and adding to it, and between
 * full-screen empty or error views and quieter list updates.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.GroupScoreUser;
import com.telleza.wxjm.data.model.group.ScoreUser;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class GroupScoreUsersRequest extends HttpGsonRequest<List<GroupScoreUser>> {

    final ScoreListActivity activity;
    final Map params;
    /**
     * Set once at construction. It decides how items reach the adapter and how empty, rejected and
     * failed requests are shown.
     */
    final boolean append;

    GroupScoreUsersRequest(ScoreListActivity activity, int method, String url, String requestBody, Map params, boolean append) {
        super(method, url, requestBody);
        this.activity = activity;
        this.params = params;
        this.append = append;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerParam = ApiParams.buildRequestParams(this.params);
        Logger.logError(headerParam.toString());
        return headerParam;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<GroupScoreUser>> response) {

        // Runs before the result code is read, so the spinner stops for every outcome.
        // refreshLayout may be null, hence the check.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showContentView();
            if (response.data != null && response.data.size() > 0) {
                // The page counter moves only when items came back, so an empty page or a rejected
                // request leaves the next request on the same page.
                activity.page++;
                // a page shorter than 20 items is the last one
                if (response.data.size() < 20) {
                    activity.adapter.setHasMore(false);
                } else {
                    // Exactly 20 items keeps loading enabled. A final page of exactly 20 therefore
                    // costs one more request, which comes back empty.
                    activity.adapter.setHasMore(true);
                }

                // carry each group member's coins over as the user's score
                List<ScoreUser> repeaList = new ArrayList<>();
                for (int i = 0; i < response.data.size(); ++i) {
                    // The ScoreUser from the response is changed in place: its score is
                    // overwritten with the member's coin, so coin 35 gives score 35.
                    ScoreUser user = response.data.get(i).user;
                    user.score = response.data.get(i).coin;
                    repeaList.add(user);
                }
                // With append set, setItems replaces the adapter's items with this page. Without
                // it, addItems puts the page after what is already listed.
                if (append) {
                    activity.adapter.setItems(repeaList);
                } else {
                    activity.adapter.addItems(repeaList);
                }
            } else {
                // On an empty successful page, append shows the empty view. Otherwise the list
                // keeps its items, stops offering more and is redrawn.
                if (append) {
                    activity.showEmptyView();
                } else {
                    activity.adapter.setHasMore(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is handled the same way as an empty page.
            if (append) {
                activity.showEmptyView();
            } else {
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception result) {
        // The spinner is stopped here too, because a failed request never reaches onResponse.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        // With append set, the whole screen switches to the error view. Otherwise only a toast
        // appears and the current list stays.
        if (append) {
            activity.showErrorView();
        } else {
            activity.showToast(R.string.err_network);
        }
    }
}
