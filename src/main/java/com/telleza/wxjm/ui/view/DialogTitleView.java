/*
 * Builds the dialog header from dialog_title_view, exposing its title, subtitle, action row and
 * divider as public fields that CommonDialog reads directly, and switches the title between a
 * compact and a large style.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class DialogTitleView extends FrameLayout {
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout actionContainer;
    public View dividerView;

    public DialogTitleView(Context context) {
        super(context);
        initViews();
    }

    public DialogTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DialogTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the public fields are set as soon as the view exists.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dialog_title_view, this);
        titleView = (TextView) findViewById(R.id.dialog_title_textview);
        titleView.setTextColor(getResources().getColor(R.color.dialog_title_text));
        subtitleView = (TextView) findViewById(R.id.dialog_subtitle_textview);
        actionContainer = (LinearLayout) findViewById(R.id.dialog_title_actions_container);
        dividerView = findViewById(R.id.dialog_title_divider);
    }

    public void setMode(int mode) {
        Resources resources = getContext().getResources();
        int padding = (int) resources.getDimension(R.dimen.dialog_title_padding);
        // Mode 1 is compact: the action row is emptied and shown, the title shrinks to 16dip and
        // padding is halved with integer division (25px becomes 12). Any other mode gives 22dip
        // and full padding and leaves the action row as it was.
        if (mode == 1) {
            actionContainer.removeAllViews();
            actionContainer.setVisibility(View.VISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            padding = padding / 2;
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        }

        titleView.setPadding(padding, padding, padding, padding);
    }
}
