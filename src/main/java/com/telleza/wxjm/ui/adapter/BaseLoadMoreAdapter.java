/*
 * List adapter base that adds one footer row after the items to show load-more progress, a loading
 * hint or an error text. Subclasses draw the item rows through getItemView. The loading, error and
 * hasMore flags, set by callers, decide whether the footer row exists and what it shows. The
 * footer view is inflated on its first request and reused after that. onFooterShown lets
 * subclasses react each time the footer is handed to the list.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleza.wxjm.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreAdapter<T> extends BaseListAdapter<T> {
    protected View footerView;
    protected TextView footerText;
    protected boolean loading = false;
    protected boolean error = false;
    protected boolean hasMore = true;
    private View progressView;
    private String errorMessage;

    public BaseLoadMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the footer never shows without items. With
        // items, the footer adds one row while an error or more data is pending. Example: 10 items
        // with hasMore true gives 11 rows.
        int count = 0;
        if (items != null && !items.isEmpty()) {
            count = items.size();

            // should show footer
            if (error || hasMore) {
                count++;
            }
        }
        return count;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;

        // update footer view
        if (loading) {
            if (footerView != null) {
                progressView.setVisibility(View.VISIBLE);
                footerText.setText(R.string.data_loading_more);
            }
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position equal to the item count is the extra footer row counted in getCount.
        if (position == items.size()) {
            if (footerView == null) {
                createFooter(parent);
            }
            updateFooter();
            // Hook run each time the footer row is returned to the list.
            onFooterShown();
            
            return footerView;
        }
        return getItemView(position, convertView, parent);
    }

    protected void onFooterShown() {
        // ignore
    }

    private void createFooter(ViewGroup parent) {
        footerView = LayoutInflater.from(context).inflate(R.layout.view_list_footer, parent, false);
        progressView = footerView.findViewById(R.id.progressBar);
        footerText = (TextView) footerView.findViewById(R.id.loadingText);
    }

    private void updateFooter() {
        // With no error and no more data the text is left unchanged, but getCount then leaves out
        // the footer row.
        if( !loading ) {
            progressView.setVisibility( View.GONE );
            if (error) {
                // A non-empty errorMessage replaces the default tap-to-refresh error text.
                if (TextUtils.isEmpty(errorMessage)) {
                    footerText.setText(R.string.data_load_error_tap_to_refresh);
                } else {
                    footerText.setText(errorMessage);
                }
            } else if (hasMore) {
                footerText.setText( R.string.data_loading );
            }
        } else {
            progressView.setVisibility( View.VISIBLE );
            footerText.setText( R.string.data_loading_more );
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Inverse form of setHasMore: reaching the end means no footer row unless an error is set.
     */
    public void setReachedEnd(boolean reachedEnd) {
        setHasMore(!reachedEnd);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    @Override
    protected List<T> createItemList() {
        return new ArrayList<T>();
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
