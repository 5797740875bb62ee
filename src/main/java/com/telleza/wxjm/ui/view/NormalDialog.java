/*
 * A dialog sized to 70% of the display width, with four buttons from the normal_dialog layout. The
 * first button gets a close listener and the second gets a confirm listener, both handed this
 * dialog. A ConfirmCallback can be stored through setCallback. Sizing happens in the constructor
 * right after setContent, not in onCreate.
 */
package com.telleza.wxjm.ui.view;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;

public class NormalDialog extends CommonDialog {

	private TextView secondButton;

	private TextView thirdButton;

	private TextView fourthButton;

	BaseActivity activity;

	ConfirmCallback callback;

	private TextView firstButton;

	public static NormalDialog create(BaseActivity context) {

		return new NormalDialog(context, R.style.NormalProgressDialog);
	}

	private NormalDialog(BaseActivity context, int theme) {

		super(context, theme);
		this.activity = context;

		View contentView = getLayoutInflater().inflate(R.layout.normal_dialog,
		        null);
		firstButton = (TextView) contentView.findViewById(R.id.firstButton);
		secondButton = (TextView) contentView.findViewById(R.id.secondButton);
		thirdButton = (TextView) contentView.findViewById(R.id.thirdButton);
		// The fourth field is read from the view id lastButton.
		fourthButton = (TextView) contentView.findViewById(R.id.lastButton);

		firstButton.setOnClickListener(new NormalDialogCloseListener(this));
		secondButton.setOnClickListener(new NormalDialogConfirmListener(this));
		setContent(contentView, Gravity.NO_GRAVITY);

		Display d = this.getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes();
		// The cast truncates: a 1080 px wide display gives 756, and 1081 gives 756.7, which
		// becomes 756.
		p.width = (int) (d.getWidth() * 0.7);
		this.getWindow().setAttributes(p);

	}

	public void setCallback(ConfirmCallback callback) {

		this.callback = callback;
	}

}
