/*
 * Shows a paged list of posts, ten per page, chosen by a type argument. loadData chooses between
 * an immediate and a delayed refresh, loadPosts builds the request, and PostListFragmentRequest
 * writes pageIndex, loading and the adapter back. Bus events reload the list after a comment or a
 * new post, mark posts liked, and remove deleted posts.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.event.DeletePosterEvent;
import com.telleza.wxjm.event.PosterRecommendEvent;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.event.SendPostSuccess;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.adapter.PostAdapter;

import java.util.HashMap;
import java.util.Map;

public class PostListFragment extends BaseFragment {

    PostAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Next page to request. Refresh paths reset it to 1, and each successful response advances it.
     */
    int pageIndex = 1;

    private DelayedTaskQueue delayer = new DelayedTaskQueue();
    private int type;
    /**
     * Set while a load-more request is pending, so loadMoreIfNeeded cannot start a second one. The
     * request clears it on success or error.
     */
    boolean loading = false;

    public static PostListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PostAdapter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        pageIndex = 1;
        // The bus registration is tied to the view and paired with onDestroyView, so a recreated
        // view registers again.
        BusHelper.register(this);
        return inflater.inflate(R.layout.fragment_post_list, container, false);
    }
    @Override
    public void initViews() {
        recyclerView =
                (RecyclerView) rootView.findViewById(R.id.post_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new PostListListener(this));
        recyclerView.addOnScrollListener(new PostListScrollListener(this));
    }

    @Override
    public void onDestroyView() {
        BusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        // Offline, an empty list shows the error state and an existing list is left as it is.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getDetailCount() <= 0)
                showError();
            return;
        }

        // With posts already shown, the reload waits for the platform's medium animation duration.
        if (adapter.getDetailCount() <= 0)
            loadPosts(true);
        else
            delayer.postDelayed(new PostListRefreshTask(this),
                    getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    public void onEvent(SendCommentEvent result) {
        ((BaseActivity) activity).dismissLoading();
        if (result.code == 0) {
            if (ResultCode.fromCode(activity, result.result.code)
                    == ResultCode.SUCCESS) {
                // On success, data must be a CommentResult. Its message, or the stock sent text,
                // is shown, and then refresh reloads from page 1.
                CommentResult data = (CommentResult) result.result.data;
                String msg = data.msg;
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.post_comment_sent);
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                refresh();
            } else {
                // A rejected comment shows the server's message if there is one, else the stock
                // failure text. A nonzero event code always shows the stock text.
                if (!TextUtils.isEmpty(result.result.message)) {
                    Toast.makeText(activity,
                            result.result.message, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(activity, R.string.post_operate_failed,
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(activity, R.string.post_operate_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void onEvent(SendPostSuccess successEvent) {
        // A new post reloads from page 1 and replaces the list. Unlike refresh, this path does not
        // check the network first.
        pageIndex = 1;
        loadPosts(true);
    }

    public void onEvent(PosterRecommendEvent event) {
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(getContext(), event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    // The liked flag is stored under the share URL prefix plus the share id and
                    // mirrored in the adapter. An empty share id skips both.
                    SettingsStore.getInstance().putBoolean(
                            AppConfig.getShareUrlPrefix() + event.shareId, true);
                    adapter.markLiked(event.shareId);
                }

            } else if (!TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToastResource(R.string.post_recommend_failed);
            }
        } else {
            if (event.result != null
                    && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToastResource(R.string.post_recommend_failed);
            }

        }
    }

    /**
     * pcount must stay 10, the page size PostListFragmentRequest compares against to find the last page.
     */
    void loadPosts(boolean refresh) {
        // pageIndex is sent as it is, so refresh and the new-post handler reset it before calling
        // this.
        Map params = new HashMap<>();
        params.put("page", pageIndex + "");
        params.put("pcount", "10");
        // only type 1 has a list url; other types request with no url
        String url = type == 1 ? ApiUrls.postListUrl : null;
        PostListFragmentRequest request = new PostListFragmentRequest(this,
                1, url, "posts", params, refresh);
        request.execute();
    }

    public void refresh() {
        // Does nothing when detached or offline, so a comment sent in that state leaves the list
        // unrefreshed.
        if (activity == null || !NetworkUtils.isNetworkAvailable(activity))
            return;

        pageIndex = 1;
        loadPosts(true);
    }

    final void loadMoreIfNeeded() {
        // Only load state 1 allows another page. The request sets 2 after a short, empty or
        // rejected later page.
        if (adapter.getLoadState() == 1 && !loading) {
            loading = true;
            loadPosts(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onEvent(DeletePosterEvent event) {
        // An id of 0 is ignored; any other id is removed from the adapter.
        if (event.id != 0) {
            adapter.removeDetail(event.id);
        }
    }

}
