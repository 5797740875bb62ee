/*
 * Keyword search screen that shows paged results in a RecyclerView. initViews attaches the adapter
 * and listener objects for the editor action, clicks on the input, scroll-to-load and item clicks,
 * and these call back into search and loadMore. search(true) starts a new query from the input
 * text at page 1, while search(false) asks for the current page again with the saved keyword.
 * showEmpty, showError, showResults and showPlaceholder only switch the visibility of the list and
 * the empty view.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.ui.adapter.SearchResultAdapter;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    EditText keywordInput;
    RecyclerView resultList;
    View emptyView;
    SearchResultAdapter adapter;
    int page = 1;
    /**
     * Set by loadMore to block overlapping page requests.
     */
    boolean loading = false;
    private String keyword;

    @Override
    protected void onCreate(Bundle _data) {
        super.onCreate(_data);
        setContentView(R.layout.activity_search);
        keywordInput = (EditText) findViewById(R.id.search_keyword_input);
        resultList = (RecyclerView) findViewById(R.id.result_list);
        emptyView = findViewById(R.id.search_empty_txt);
        initViews();
    }

    private void initViews() {
        setTitleMiddleText("搜索");
        setTitleLeftIcon(R.drawable.left_back);
        adapter = new SearchResultAdapter(this);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        resultList.setLayoutManager(layout);
        resultList.setAdapter(adapter);
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        keywordInput.setOnClickListener(new SearchClearClickListener(this));
        resultList.addOnScrollListener(new SearchScrollLoadListener(this));
        adapter.setListener(new SearchItemClickListener(this));
    }

    void search(boolean refresh) {
        if (refresh) {
            // Empty input shows a hint and stops, leaving the previous keyword, page and results
            // in place.
            if (TextUtils.isEmpty(keywordInput.getText().toString())) {
                showToast(R.string.search_input_keyword_hint);
                return;
            }
            // The keyword is saved so later pages use the same term even if the input has changed
            // since.
            keyword = keywordInput.getText().toString();
            page = 1;
            adapter.setKeyword(keyword);
            // The placeholder is shown while the new query runs. The next line repeats the visible
            // state that showPlaceholder already set.
            showPlaceholder();
            emptyView.setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pcount", "20");
        params.put("keyword", keyword);
        // The refresh flag is passed to the request, so it can tell a new query from another page
        // of the same one.
        new SearchRequest(this, 1, ApiUrls.search, "data", params, refresh).execute();
    }

    /**
     * Hides both the list and the empty view, then shows a toast saying there are no results.
     */
    final void showEmpty() {
        emptyView.setVisibility(View.INVISIBLE);
        resultList.setVisibility(View.INVISIBLE);
        showToast("搜索内容为空");
    }

    final void showError() {
        emptyView.setVisibility(View.INVISIBLE);
        resultList.setVisibility(View.INVISIBLE);
        showToast(R.string.request_failed);
    }

    final void showResults() {
        emptyView.setVisibility(View.INVISIBLE);
        resultList.setVisibility(View.VISIBLE);
    }

    private void showPlaceholder() {
        emptyView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.INVISIBLE);
    }

    final void loadMore() {
        // Proceeds only while the adapter reports load state 1 and no page request is in flight.
        // The flag is set before search(false) runs.
        if (adapter.getLoadState() != 1 || loading)
            return;
        loading = true;
        search(false);
    }
}
