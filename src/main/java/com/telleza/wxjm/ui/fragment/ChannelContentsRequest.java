/*
 * Carries one channel-list POST for ChannelContentsFragment and writes the result straight into
 * that fragment's fields. The same params map is sent as form parameters and, after
 * ApiParams.buildRequestParams, as headers. A refresh replaces the focus images and cards and
 * switches to the empty or error page when needed. A load-more appends cards and reports failures
 * only as a toast.
 */
package com.telleza.wxjm.ui.fragment;

import android.util.Log;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.ChannelContents;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class ChannelContentsRequest extends HttpGsonRequest<ChannelContents> {

    final ChannelContentsFragment fragment;
    /**
     * True for a first load or a pull-to-refresh, false for a load-more. It decides between
     * replacing and appending, and between the error page and a toast on failure.
     */
    final boolean refresh;
    final Map params;
    ChannelContentsRequest(final ChannelContentsFragment fragment,
                           final int method, final String url, final String body,Map params, final boolean refresh) {
        super(method, url, body);
        this.fragment = fragment;
        this.params  = params;
        this.refresh = refresh;
    }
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
    protected void onResponse(HttpResult<ChannelContents> response) {
        // The spinner is stopped before the result code is examined, so it stops on success and
        // failure alike.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        final ResultCode result = ResultCode.fromCode(fragment.activity, response.code);
        if (result == ResultCode.SUCCESS) {
            Logger.logError(String.valueOf(response.data));
            fragment.loadingMore = false;
            // page advances on any success code, even when data is null, so the next load-more
            // asks for the following page.
            fragment.page++;
            final ChannelContents data = response.data;
            if (data != null) {
                final List<BaseCard> cards = data.data;
                final List<FocusImage> images = data.focus;

                // footer state 1: more pages can follow, 2: last page reached
                if (refresh) {
                    fragment.showContent();
                    boolean noneData = true;
                    if (images != null && !images.isEmpty()) {
                        noneData = false;
                        fragment.adapter.setFocusImages(images);
                    }
                    if (cards != null && !cards.isEmpty()) {
                        noneData = false;
                        // PCOUNT (20) or more cards means another page may exist: 20 cards set
                        // footer state 1, while 12 set state 2.
                        if (cards.size() >= ChannelContentsFragment.PCOUNT) {
                            fragment.adapter.setFooterState(1);
                        } else {
                            fragment.adapter.setFooterState(2);
                        }
                        fragment.adapter.setCards(cards);
                    } else {
                        // The empty page appears only when neither focus images nor cards came
                        // back; focus images alone count as content.
                        if (noneData) {
                            fragment.showEmpty();
                        }
                    }
                } else {
                    // 适配加载更多
                    if (cards != null && cards.size() >= ChannelContentsFragment.PCOUNT) {
                        fragment.adapter.setFooterState(1);
                        fragment.adapter.appendCards(cards);
                    } else {
                        fragment.adapter.setFooterState(2);
                        fragment.adapter.appendCards(cards);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    // With no data on a load-more, paging ends and the existing cards stay as they
                    // are.
                    fragment.adapter.setFooterState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            fragment.loadingMore = false;
            if (refresh) {
                fragment.showError();
            } else {
                fragment.showToastResource(R.string.api_error_unknown);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loadingMore = false;
        if (refresh) {
            fragment.showError();
        } else {
            fragment.showToastResource(R.string.api_error_unknown);
        }
        Log.e("tag","---------------------onerror newchild");
    }
}
