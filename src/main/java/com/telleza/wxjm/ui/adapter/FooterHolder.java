package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

/**
 * 底部加载更多布局
 */
public class FooterHolder extends RecyclerView.ViewHolder {
    View progressView;
    TextView messageText;

    /**
     * TvLiveListAdapter hides progressView in the no-more state. messageText shows the text for the
     * current footer state.
     */
    public FooterHolder(View container) {
        super(container);

        progressView = container.findViewById(R.id.progress_view);
        messageText = (TextView) container.findViewById(R.id.text_message);
    }
}
