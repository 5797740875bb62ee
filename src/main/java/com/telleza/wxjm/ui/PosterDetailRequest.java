/*
 * Loads a poster together with its first comments for PosterDetailActivity, parsed into
 * PosterContent, and sets up the detail screen from it. On a refresh it updates the title bar for
 * the author or a viewer and replaces ops with the activity's opsEnabled. It also shows the reject
 * dialog when needed, sets the footer from the comment count and hands the content to the adapter.
 * Failures switch to the network error state on a refresh and show a toast otherwise.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.PosterContent;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.ui.view.PosterRejectDialog;

import java.util.Map;

class PosterDetailRequest extends HttpGsonRequest<PosterContent> {

    final PosterDetailActivity activity;
    final Map params;
    final boolean isRefresh;

    PosterDetailRequest(PosterDetailActivity activity, int method, String url, String jsonRequest,
                        Map params, boolean isRefresh) {
        super(method, url, jsonRequest);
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
    protected void onResponse(HttpResult<PosterContent> response) {
        // The spinner stops on every reply before the result code is read. A non-SUCCESS code does
        // nothing more.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode rc = ResultCode.fromCode(activity, response.code);
        if (rc == ResultCode.SUCCESS) {
            PosterContent result = response.data;
            if (result != null) {
                if (isRefresh) {
                    activity.showEmptyState();
                    // On each logged-in refresh, currentUser is re-read from LoginManager even if
                    // it is already set.
                    if (LoginManager.getInstance(activity).isLoggedIn()) {
                        activity.currentUser = LoginManager.getInstance(activity).getUser();
                        // The poster's author, matched by comparing ids as strings, gets
                        // headerView; anyone else gets the loop icon.
                        if (activity.currentUser.id.equals(String.valueOf(result.user.id))) {
                            activity.setTitleRight(activity.headerView);
                        } else {
                            activity.setTitleRightIcon(R.drawable.ic_loop_black_24dp);
                        }
                    }
                    // ops is taken from the activity rather than the server reply, and is set
                    // before the content reaches the adapter.
                    result.ops = activity.opsEnabled;
                    //显示拒绝原因
                    if (result.reject == 1) {
                        //显示
                        if (activity.rejectDialog == null) {
                            // When reject is 1 the reject dialog is shown. It is created only once
                            // and reused on later refreshes, with the new poster set on it each
                            // time.
                            activity.rejectDialog = PosterRejectDialog.create(activity);
                        }
                        activity.rejectDialog.setPoster(result);
                        activity.rejectDialog.show();
                    }
                    // 1-有评论并且有下一页
                    // 2-有评论但是没有下一页
                    if (result.comment != null && !result.comment.isEmpty()) {
                        // Eight or more first-page comments set footer state 1 and fewer set state
                        // 2. For example, 8 gives 1 and 3 gives 2. With no comments at all, the
                        // footer is left unchanged.
                        if (result.comment.size() >= 8) {
                            activity.adapter.setFooterState(1);
                        } else {
                            activity.adapter.setFooterState(2);
                        }
                    }
                    // The praise icon and the comment count are updated before the adapter
                    // receives the content and redraws.
                    activity.updatePraiseIcon(result.id + "");
                    activity.updateCommentCount(result.comment_num);
                    activity.adapter.setPosterContent(result);
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                // A null body shows the content state on a refresh, and closes the footer with
                // state 2 otherwise.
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
        if (isRefresh) {
            activity.showNetworkErrorState();
        } else {
            activity.showToast(R.string.network_error);
        }
    }
}
