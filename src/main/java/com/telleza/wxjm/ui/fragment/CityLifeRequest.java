/*
 * Sends one city-life page request for CityLifeFragment and writes the response straight into the
 * fragment's adapter and paging fields. The parameters are posted as the form body, and the map
 * built from them by ApiParams.buildRequestParams is returned as the headers. On a SUCCESS code
 * with parsable JSON, it advances pageIndex. A refresh then replaces the focus images, channels,
 * area tags and shops, while a next page appends shops, and either way the load state is set from
 * the page size. An error response stops the spinner, clears loadingMore, and shows the error page
 * or a toast.
 */
package com.telleza.wxjm.ui.fragment;

import android.util.Log;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CityLifeShop;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.data.model.LifeChannel;
import com.telleza.wxjm.data.model.LifeCityContents;
import com.telleza.wxjm.log.JsonUtils;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.HttpStringRequest;

import java.util.List;
import java.util.Map;

class CityLifeRequest extends HttpStringRequest {

    final CityLifeFragment fragment;
    final Map params;
    final boolean refresh;

    CityLifeRequest(CityLifeFragment fragment, int method, String url, Map params, boolean refresh) {
        super(method, url);
        this.fragment = fragment;
        this.params = params;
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
    protected void onResponse(HttpResult<String> result) {
        // Stops the spinner first, whatever the outcome.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }

        Log.e("tag","----------------------------citylife "+result.data);

        // Results other than SUCCESS change nothing beyond stopping the spinner above.
        ResultCode code = ResultCode.fromCode(fragment.activity, result.code);
        if (code == ResultCode.SUCCESS) {
            fragment.loadingMore = false;

            LifeCityContents contents = JsonUtils.fromJson(result.data, LifeCityContents.class);
            if (contents != null) {
                // Advances only after a parse succeeds, so a failed parse asks for the same page
                // next time.
                fragment.pageIndex++;

                List<LifeChannel> chan_list = contents.chan_list;
                List<LifeChannel> area_list = contents.area_list;
                List<CityLifeShop> data = contents.data;
                List<FocusImage> focus = contents.focus;


                if (refresh) {
                    // A refresh replaces the loading or error page with content before deciding
                    // whether the response is empty.
                    fragment.showContent();

                    // 当轮播图片和文章项目都为空的时候显示空页面
                    boolean emptyFlag = true;

                    if (focus != null && !focus.isEmpty()) {
                        emptyFlag = false;
                        fragment.lifeAdapter.setFocusImages(focus);
                    }

                    if (chan_list != null && !chan_list.isEmpty()) {
                        emptyFlag = false;
                        fragment.lifeAdapter.setChannels(chan_list);
                    }

                    if(area_list!=null&&!area_list.isEmpty()){
                        emptyFlag=false;
                        fragment.lifeAdapter.setTagList(area_list);
                        fragment.lifeAdapter.notifyDataSetChanged();
                    }

                    if (data != null && !data.isEmpty()) {
                        // 加载状态：1 可继续加载，2 已全部加载
                        if (data.size() >= 4) {
                            fragment.lifeAdapter.setLoadState(1);
                        } else {
                            fragment.lifeAdapter.setLoadState(2);
                        }
                        fragment.lifeAdapter.setShops(data);
                    } else {
                        // With no shops, the empty page appears only if focus, channels and areas
                        // were also empty. Otherwise the other sections stay and loading is marked
                        // finished.
                        if (emptyFlag) {
                            fragment.showEmpty();
                        } else {
                            fragment.lifeAdapter.notifyDataSetChanged();
                            fragment.lifeAdapter.setLoadState(2);
                        }
                    }
                } else {
                    // For a next page, a full page appends and keeps loading open. Any shorter
                    // result appends what came back and marks loading finished.
                    if (data != null && data.size() >= 4) {
                        fragment.lifeAdapter.setLoadState(1);
                        fragment.lifeAdapter.addShops(data);
                    } else {
                        fragment.lifeAdapter.setLoadState(2);
                        // 数据可能为空？
                        fragment.lifeAdapter.addShops(data);
                        fragment.lifeAdapter.notifyDataSetChanged();
                    }
                }

            } else {
                // 当解析数据失败或解析后数据为空的时候表示内容为空
                if (refresh) {
                    // A refresh that parses to nothing shows the empty page, while a next page
                    // that parses to nothing just ends loading.
                    fragment.showEmpty();
                } else {
                    fragment.lifeAdapter.setLoadState(2);
                    fragment.lifeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }

        // Cleared so a later scroll to the bottom can request the page again; pageIndex was not
        // advanced.
        fragment.loadingMore = false;

        // A failed refresh goes to CityLifeFragment.showError, which shows the error page only
        // when there are no shops. A failed next page only shows a toast.
        if (refresh) {
            fragment.showError();
        } else {
            fragment.showToastResource(R.string.network_error);
        }
    }
}
