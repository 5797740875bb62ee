/*
 * Lays out a horizontal row of an indeterminate progress spinner followed by a message text,
 * centred vertically with 16 dp of padding on every side; setContent replaces the message.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The content of the loading dialog: a spinner and its message.
 */
public class BaseLoadingView extends LinearLayout {
    private final TextView contentView;

    public BaseLoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels, e.g. density 3.0 gives 48; the same value also separates the spinner
        // from the text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context));
        contentView = new TextView(context);
        contentView.setPadding(padding, 0, 0, 0);
        addView(contentView);
    }

    public void setContent(String message) {
        contentView.setText(message);
    }
}
