/*
 * Fetches one page of fans and applies the result to a NoticeMyFansActivity. The same params map
 * is sent as the request parameters, and it also becomes the headers after
 * ApiParams.buildRequestParams. Every server response stops the refresh spinner and clears the
 * adapter's loading flag. On success the activity's page counter advances, and the items either
 * replace the list (refresh) or are appended to it (load more). Transport failures put the
 * activity in its network-error state.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.MyFans;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class FansListRequest extends HttpGsonRequest<List<MyFans>>
{
    
    final NoticeMyFansActivity activity;
    /**
     * This raw map is returned unchanged by getParams, and getHeaders derives the headers from it.
     */
    final Map params;
    /**
     * When true, a successful result replaces the adapter's items. When false, the result is
     * appended for paging.
     */
    final boolean refresh;
    
    FansListRequest(NoticeMyFansActivity activity, int method, String endpoint, String suffix, Map params, boolean refresh)
    {
        super(method, endpoint, suffix);
        
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }
    
    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }
    
    @Override
    protected Map<String, String> getParams()
    {
        return params;
    }
    
    @Override
    protected void onResponse(HttpResult<List<MyFans>> result)
    {
		        if(activity.swipeRefresh != null)
		        {
		            activity.swipeRefresh.setRefreshing(false);
		        }
		        // The server code is mapped to a ResultCode. Only SUCCESS takes the data path;
		        // every other code goes to the outer else branch.
		        ResultCode ret = ResultCode.fromCode(activity, result.code);
		        activity.adapter.setLoading(false);
		        if (ret == ResultCode.SUCCESS)
		        {
		            // The page counter is bumped before the data is looked at, so even an empty
		            // successful page advances it.
		            ++activity.page;

		            activity.showEmptyState();
		            if (refresh)
		            {
		                if (result.data == null || result.data.isEmpty())
		                {
		                    activity.showContentState();
		                }
		                else
		                {
		                	// A page of 20 or more items calls setError(true), and a shorter one
		                	// calls setError(false). For example, 20 items gives true and 7 gives
		                	// false.
		                	if(result.data.size() >= 20)
		                    {
		                		activity.adapter.setError(true);
		                    }
		                	else
		                	{
		                		activity.adapter.setError(false);
		                	}
		                    activity.adapter.setItems(result.data);
		                }
		            }
		            else
		            {
		                // On load more, the same 20-item threshold picks the flag. Only the
		                // short-page branch follows addItems with an explicit
		                // notifyDataSetChanged.
		                if (result.data != null && result.data.size() >= 20)
		                {
		                	activity.adapter.setError(true);
			                activity.adapter.addItems(result.data);
		                }
		                else
		                {
		                	activity.adapter.setError(false);
			                activity.adapter.addItems(result.data);
			                activity.adapter.notifyDataSetChanged();
		                }
		            }
		        }
		        else
		        {
		            // A non-success code on refresh switches the activity to its content state. On
		            // load more, it only resets the flag and redraws, so the items already loaded
		            // stay in place.
		            if (refresh)
		            {
		                activity.showContentState();
		            }
		            else
		            {
		            	activity.adapter.setError(false);
		                activity.adapter.notifyDataSetChanged();
		            }
		        }
    }
    
    @Override
    protected void onErrorResponse(Exception ex)
    {
        // The refresh spinner is stopped on this path as well.
        if(activity.swipeRefresh != null)
        {
            activity.swipeRefresh.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        // Refresh and load-more failures both end here, in the network-error state followed by a
        // data-error toast.
        activity.showNetworkErrorState();
        
        activity.showToast(R.string.data_error);
    }
}
