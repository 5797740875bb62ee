/*
 * Network request for one page of follows that applies its result to FollowListFragment. The
 * refresh flag chooses between replacing and appending. It also chooses between full-screen empty
 * or error views and footer or toast feedback. Every callback path stops the refresh spinner and
 * clears loadingMore.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.MyFollwoContent;
import com.telleza.wxjm.data.model.message.MyFollwow;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class FollowListRequest extends HttpGsonRequest<MyFollwoContent> {

    final FollowListFragment fragment;
    final Map params;
    final boolean refresh;

    FollowListRequest(FollowListFragment fragment, int method, String url, String postBody, Map params, boolean refresh) {
        super(method, url, postBody);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The same params map supplies both the headers, through ApiParams.buildRequestParams, and
        // the body parameters returned by getParams.
        Map<String, String> headerParams = ApiParams.buildRequestParams(params);
        Logger.logError(headerParams.toString());
        return headerParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<MyFollwoContent> result) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        if (ResultCode.fromCode(fragment.activity, result.code) == ResultCode.SUCCESS) {
            fragment.loadingMore = false;
            fragment.showContent();
            // pageIndex advances only on a success code, so a page that failed is requested again
            // with the same number.
            fragment.pageIndex++;
            if (result.data == null) {
                fragment.showEmpty();
                return;
            }
            fragment.adapter.setFollowCount(result.data.count);
            List<MyFollwow> commentReqData = result.data.data;
            if (commentReqData != null && commentReqData.size() > 0) {
                // A full page of 20 means more may follow. For example, a page of 7 rows marks the
                // end, and the footer then shows the total count.
                if (commentReqData.size() < 20) {
                    fragment.adapter.setFooterState(FollowListAdapter.FOOTER_NO_MORE_DATA);
                } else {
                    fragment.adapter.setFooterState(FollowListAdapter.FOOTER_LOADING);
                }
                if (refresh) {
                    fragment.adapter.setItems(commentReqData);
                } else {
                    fragment.adapter.appendItems(commentReqData);
                }
            } else {
                // An empty page on refresh shows the empty view. On load-more it only closes the
                // footer.
                if (refresh) {
                    fragment.showEmpty();
                    return;
                } else {
                    fragment.adapter.setFooterState(FollowListAdapter.FOOTER_NO_MORE_DATA);
                    // An explicit notify is needed here because no items were added that would
                    // trigger one.
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            fragment.loadingMore = false;
            if (refresh) {
                fragment.showEmpty();
                return;
            } else {
                fragment.adapter.setFooterState(FollowListAdapter.FOOTER_NO_MORE_DATA);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loadingMore = false;
        // A refresh failure shows the error view. A load-more failure only shows a toast; because
        // footer state is untouched and loadingMore is cleared, the next scroll to the bottom
        // retries the same page.
        if (refresh) {
            fragment.showError();
        } else {
            fragment.showToastResource(R.string.toast_load_failed);
        }
    }

}
