/*
 * Holds the spinner and message text of a list footer row, so an adapter can switch between a
 * loading state and a no-more-data state.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class LoadingFooterHolder extends RecyclerView.ViewHolder {
    TextView messageText;
    View loadingView;

    public LoadingFooterHolder(View itemView) {
        super(itemView);
        // SpecialDetailAdapter hides loadingView and rewrites messageText when it binds the
        // footer.
        loadingView = itemView.findViewById(R.id.loading);
        messageText = (TextView) itemView.findViewById(R.id.loading_message);
    }
}
