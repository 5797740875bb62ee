/*
 * Requests one page of articles for an ArticleListFragment and applies the result to its adapter
 * and paging fields. The caller's refresh flag decides whether a successful page replaces the list
 * or is appended. It also decides whether an empty or failed result shows the empty or error
 * screen, or only ends the footer. Every successful result code advances owner.page, even when the
 * page is empty.
 */
package com.telleza.wxjm.ui.fragment;

import android.util.Log;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.Article;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

// 获取文章列表
class ArticleListRequest extends HttpGsonRequest<List<Article>>
{
	final ArticleListFragment owner;

	final Map params;
	final boolean refresh;

	ArticleListRequest(ArticleListFragment owner, int method, String url, String tag, Map params, boolean refresh)
	{
		super(method, url, tag);
		this.owner = owner;
		this.params = params;

		this.refresh = refresh;
	}

	@Override
	public Map<String, String> getHeaders()
	{
		// The headers carry the signed form of the same parameter map that getParams returns
		// unchanged.
		Map<String, String> params = ApiParams.buildSignedParams(this.params,false);
		Logger.logError(params.toString());
		return params;
	}

	@Override
	protected Map<String, String> getParams()
	{
		return params;
	}

	@Override
	protected void onResponse(HttpResult<List<Article>> result)
	{
		ResultCode rc = ResultCode.fromCode(owner.activity, result.code);
		if (rc == ResultCode.SUCCESS) {
			owner.showContent();
			owner.isLoadingMore = false; // 允许加载更多
			++owner.page; //页数加1

			// Example: 7 items set the footer to finished, while 10 keep it loading. The footer
			// state is stored before setArticles or addArticles because only their notify makes
			// the footer show it.
			if (result.data != null && result.data.size() > 0) {
				// 判断是否有下一页
				if (result.data.size() < 10)
					// 当前页大小小于10，认为没有下一页
					owner.adapter.setFooterState(ArticleAdapter.FOOTER_STATE_FINISHED);
				else
					owner.adapter.setFooterState(ArticleAdapter.FOOTER_STATE_LOADING);


				if (refresh) {  // 1.来自刷新
					owner.adapter.setArticles(result.data);
				} else { // 2.或加载更多
					owner.adapter.addArticles(result.data); // 添加到底部
				}
			} else {	//服务端返回空数据

				if (refresh) { // 刷新时
					owner.showEmpty();
				}
				else {
					owner.adapter.setFooterState(ArticleAdapter.FOOTER_STATE_FINISHED);// 将底部状态变成，没有更多数据，表示服务端已经把之前所有的加载完毕
					owner.adapter.notifyDataSetChanged();
				}
			}

		} else {
			// A failing result code is handled like an empty page. A refresh shows the empty
			// screen, and a load-more only finishes the footer.
			if (refresh) {// 刷新时
				owner.showEmpty();
			}
			else
			{
				owner.adapter.setFooterState(ArticleAdapter.FOOTER_STATE_FINISHED);// 将底部状态变成，没有更多数据
				owner.adapter.notifyDataSetChanged();// 刷新展示视图
			}
		}
	}

	@Override
	protected void onErrorResponse(Exception e)
	{
		owner.isLoadingMore = false; // 允许加载更多（错误了之后）

		// A refresh failure replaces the screen with the error view. A load-more failure only
		// shows a toast and keeps the rows already loaded.
		if (refresh) {
			Log.i("tttttt",String.valueOf(e.getMessage()));
			owner.showError();
		} else {
			owner.showToastResource(R.string.error_network);
		}
	}
}
