/*
 * Runs one page of a search for SearchActivity. Depending on refresh, it either replaces or
 * appends results in the activity's adapter. A full page of 20 or more items sets load state 1,
 * and a shorter page sets load state 2. A failure shows the error view on refresh, or sets load
 * state 2 when appending.
 */
package com.telleza.wxjm.ui;

import android.util.Log;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.SearchDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class SearchRequest extends HttpGsonRequest<List<SearchDetail>> {

    final SearchActivity searchActivity;

    final Map params;

    /**
     * True for a first-page load that replaces results; false when appending the next page.
     */
    final boolean refresh;

    SearchRequest(SearchActivity searchActivity, int method, String url, String requestBody, Map params,
                  boolean refresh) {
        super(method, url, requestBody);
        this.searchActivity = searchActivity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> header = ApiParams.buildRequestParams(this.params);
        Logger.logError(header.toString());
        return header;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<SearchDetail>> response) {
        ResultCode result = ResultCode.fromCode(searchActivity, response.code);

        if(result == ResultCode.SUCCESS) {
            // page advances and loading clears on any success code, even when the data is null.
            searchActivity.page++;
            searchActivity.loading = false;
            if(response.data != null) {
                List<SearchDetail> data = response.data;
                // A refresh swaps in the results view first and falls back to the empty view when
                // the list has no items.
                if(refresh) {
                    searchActivity.showResults();
                    Log.e("tag","-------------"+data.size());
                    if(data.isEmpty()) {
                        searchActivity.showEmpty();
                    }
                    else {
                        // 20 items in a page sets state 1; 7 items sets state 2, the state also
                        // used when no more can be loaded.
                        if(data.size()>=20) {
                            searchActivity.adapter.setLoadState(1);
                        } else {
                            searchActivity.adapter.setLoadState(2);
                        }
                        searchActivity.adapter.setResults(data);
                    }
                } else {
                    // Appending uses the same 20-item threshold; only the short-page branch also
                    // calls notifyDataSetChanged.
                    if(data.size()>=20) {
                        searchActivity.adapter.setLoadState(1);
                        searchActivity.adapter.addResults(data);
                    } else {
                        searchActivity.adapter.setLoadState(2);
                        searchActivity.adapter.addResults(data);
                        searchActivity.adapter.notifyDataSetChanged();
                    }
                }
            }
            else {
                // Null data on a success code is treated like a failure.
                if(refresh) {
                    searchActivity.showError();
                }
                else {
                    searchActivity.adapter.setLoadState(2);
                    searchActivity.adapter.notifyDataSetChanged();
                }
            }
        }
        else {
            // A non-success code shows the error view on refresh, or ends paging with state 2 when
            // appending.
            if(refresh) {
                searchActivity.showError();
            }
            else {
                searchActivity.adapter.setLoadState(2);
                searchActivity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // A transport error clears loading but leaves page unchanged, so the next request asks for
        // the same page; both branches show the same toast.
        searchActivity.loading = false;
        if(refresh) {
            searchActivity.showToast(R.string.request_failed);
        }
        else {
            searchActivity.showToast(R.string.request_failed);
        }
    }
}
