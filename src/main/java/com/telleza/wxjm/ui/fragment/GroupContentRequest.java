/*
 * Request for the discover screen's group content that feeds the parsed result into the fragment.
 * The same params map is sent as body parameters and, through ApiParams.buildRequestParams, as
 * headers. A successful response is parsed into a GroupContent, whose banner, plate, topic and
 * recommendation lists go to the fragment's adapters. The fragment then shows either its tab
 * section or its empty view.
 */
package com.telleza.wxjm.ui.fragment;

import android.util.Log;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.data.model.group.GroupContent;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.data.model.group.PosterRecommend;
import com.telleza.wxjm.log.JsonUtils;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.HttpStringRequest;

import java.util.List;
import java.util.Map;

class GroupContentRequest extends HttpStringRequest {

    final DiscoverFragment fragment;
    final Map params;
    final boolean refresh;

    GroupContentRequest(DiscoverFragment fragment,
            int method, String url, Map params, boolean refresh) {
        super(method, url);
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
    protected void onResponse(HttpResult<String> response) {
        // The spinner is stopped before the result code is checked, so it ends on every response
        // whatever its code.
        if (fragment.swipeRefreshLayout != null) {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
        ResultCode rs = ResultCode.fromCode(fragment.activity, response.code);
        if (rs == ResultCode.SUCCESS) {
            Log.e("group", response.data);

            GroupContent content = JsonUtils.fromJson(response.data, GroupContent.class);
            // If the code is not success or parsing gives null, nothing beyond stopping the
            // spinner happens.
            if (content != null) {
                List<FocusImage> focus = content.focus;
                List<Plate> plates    = content.plate;
                List<CityTopic> topic = content.topic;
                List<PosterRecommend> push = content.push;
                // Parsed content is applied only when refresh is set; otherwise the method returns
                // here.
                if (refresh) {
                    fragment.showContent();
                } else {
                    return;
                }

                // Stays true only if all four lists are null or empty; each non-empty list fills
                // its adapter and clears this flag.
                boolean empty = true;
                if (focus != null && !focus.isEmpty()) {
                    empty = false;
                    fragment.bannerAdapter.setImages(focus);
                    fragment.updateBannerIndicator(fragment.bannerPager,
                            fragment.bannerAdapter);
                }
                if (plates != null && !plates.isEmpty()) {
                    empty= false;
                    fragment.plateAdapter.setPlates(plates);
                }
                if (topic != null && !topic.isEmpty()) {
                    empty = false;
                    fragment.topicAdapter.setTopics(topic);
                }
                if (push != null && !push.isEmpty()) {
                    empty = false;
                    fragment.posterAdapter.setRecommends(push);
                }
                // Tabs are set up from fanleg only when at least one section had data.
                if (empty) {
                    fragment.showEmpty();
                } else {
                    fragment.setupTabs(content.fanleg);
                }
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (fragment.swipeRefreshLayout != null) {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
        // A failed non-refresh request only stops the spinner.
        if (refresh) {
            fragment.showEmpty();
        }
    }

}
