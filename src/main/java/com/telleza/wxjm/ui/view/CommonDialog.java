/*
 * Provides a base dialog whose window holds one shared layout with a title header, a content
 * container and a two-button bar, so subclasses supply only the body through setContent. init
 * inflates that layout and installs it through the parent's setContentView, because the overloads
 * here do not take content. Button setters keep the divider between the buttons and the bar
 * divider above them in step with which buttons are visible. Title setters hide the header or
 * subtitle when given empty text.
 */
package com.telleza.wxjm.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class CommonDialog extends Dialog {
    protected FrameLayout mContainer;
    protected DialogTitleView mHeader;
    protected View mContent;
    protected View mButtonDivider;
    protected View mButtonBarDivider;
    protected Button mPositiveBtn;
    protected Button mNegativeBtn;

    protected DialogInterface.OnClickListener mDismissListener = new CommonDialogDismissListener(this);

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @SuppressLint("InflateParams")
    protected void init(Context context) {
        // No window title; cancelable with back but not by touching outside, which subclasses may
        // change in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        // holder view
        mContent = inflater.inflate(R.layout.dialog_common, null);
        // header view
        mHeader = (DialogTitleView) mContent.findViewById(R.id.dialog_header);
        // content container
        mContainer = (FrameLayout) mContent.findViewById(R.id.content_container);
        // button divider
        mButtonBarDivider = mContent.findViewById(R.id.btn_bar_divider);
        mButtonDivider = mContent.findViewById(R.id.btn_divider);
        mPositiveBtn = (Button) mContent.findViewById(R.id.btn_positive);
        mNegativeBtn = (Button) mContent.findViewById(R.id.btn_negative);
        // Calls the parent directly, since this class's own setContentView overloads redirect or
        // throw.
        super.setContentView(mContent);
    }

    public TextView getTitleTextView() {
        return mHeader.titleView;
    }

    public void setTitleDividerVisible(boolean visible) {
        mHeader.dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContent(View view) {
        setContent(view, 0);
    }

    /**
     * Replaces whatever the container held with view, padded equally on all four sides by
     * contentPadding pixels, filling the container's width and wrapping its height.
     */
    public void setContent(View view, int contentPadding) {
        mContainer.removeAllViews();
        mContainer.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);

        FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams( //
                FrameLayout.LayoutParams.MATCH_PARENT, //
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mContainer.addView(view, mlp);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Ignores layoutResID and passes null to setContent.
        setContent(null);
    }

    @Override
    public void setContentView(View view) {
        // Routes to the two-argument overload, which throws an Error, so a View passed here never
        // becomes content; setContent is the way in.
        setContentView(null, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }

    public void setNegativeButton(int textId, OnClickListener listener) {
        setNegativeButton(getContext().getString(textId), listener);
    }

    /**
     * Non-empty text shows the negative button with a new click wrapper; empty or null text hides
     * it together with the divider between buttons. That divider appears only when the positive
     * button is already visible.
     */
    public void setNegativeButton(String text, OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mNegativeBtn.setText(text);
            mNegativeBtn.setOnClickListener(new CommonDialogButtonListener(this, listener));
            mNegativeBtn.setVisibility(View.VISIBLE);
            if (mPositiveBtn.getVisibility() == View.VISIBLE) {
                mButtonDivider.setVisibility(View.VISIBLE);
            }
        } else {
            mNegativeBtn.setVisibility(View.GONE);
            mButtonDivider.setVisibility(View.GONE);
        }

        // The bar divider stays visible while at least one button is; hiding the negative button
        // while the positive one shows keeps it.
        if (mPositiveBtn.getVisibility() == View.VISIBLE || mNegativeBtn.getVisibility() == View.VISIBLE) {
            mButtonBarDivider.setVisibility(View.VISIBLE);
        } else {
            mButtonBarDivider.setVisibility(View.GONE);
        }
    }

    public void setPositiveButton(int textId, OnClickListener listener) {
        setPositiveButton(getContext().getString(textId), listener);
    }

    /**
     * Mirrors setNegativeButton with the roles swapped, but wraps the listener in
     * DialogButtonClickListener.
     */
    public void setPositiveButton(String text, OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mPositiveBtn.setText(text);
            mPositiveBtn.setOnClickListener(new DialogButtonClickListener(this, listener));
            mPositiveBtn.setVisibility(View.VISIBLE);
            if (mNegativeBtn.getVisibility() == View.VISIBLE) {
                mButtonDivider.setVisibility(View.VISIBLE);
            }
        } else {
            mPositiveBtn.setVisibility(View.GONE);
            mButtonDivider.setVisibility(View.GONE);
        }

        if (mPositiveBtn.getVisibility() == View.VISIBLE || mNegativeBtn.getVisibility() == View.VISIBLE) {
            mButtonBarDivider.setVisibility(View.VISIBLE);
        } else {
            mButtonBarDivider.setVisibility(View.GONE);
        }
    }

    public void setSubTitle(int textId) {
        setSubTitle(getContext().getResources().getString(textId));
    }

    public void setSubTitle(CharSequence text) {
        // Only toggles the subtitle view, so it shows nothing while setTitle has hidden the whole
        // header.
        if (text != null && text.length() > 0) {
            mHeader.subtitleView.setText(text);
            mHeader.subtitleView.setVisibility(View.VISIBLE);
        } else {
            mHeader.subtitleView.setVisibility(View.GONE);
        }

    }

    public Button getNegativeBtn() {
        return mNegativeBtn;
    }

    public Button getPositiveBtn() {
        return mPositiveBtn;
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty or null title hides the whole header, subtitle included; a non-empty one sets
        // the text and shows the header again.
        if (title != null && title.length() > 0) {
            mHeader.titleView.setText(title);
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
        }

    }

    @Override
    public void show() {
        super.show();
    }
}
