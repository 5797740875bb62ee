/*
 * A bottom sheet as wide as the screen, holding a SettingFontSeekbar and a done button. The
 * constructor wires the seekbar's progress listener and the button's close listener to this
 * dialog. Each show() moves the seekbar back to the value stored under "page_setting_font".
 */
package com.telleza.wxjm.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.ui.BaseActivity;

public class NewPageSettingDialog extends CommonDialog {

	public static NewPageSettingDialog create(BaseActivity context) {

		// The constructor takes a BaseActivity, so this dialog can only be created from one.
		return new NewPageSettingDialog(context, R.style.BottomShareDialogTheme);
	}

	TextView doneButton;

	SettingFontSeekbar fontSeekbar;

	private NewPageSettingDialog(BaseActivity context, int theme) {

		super(context, theme);

		View contentView = getLayoutInflater().inflate(
		        R.layout.page_setting_dialog, null);
		fontSeekbar = (SettingFontSeekbar) contentView
		        .findViewById(R.id.fontSeekbar);
		doneButton = (TextView) contentView.findViewById(R.id.doneButton);

		fontSeekbar.setProgressChangeListener(new PageSettingSeekbarListener(
		        this));
		doneButton.setOnClickListener(new NewPageSettingCloseListener(this));
		setContent(contentView, Gravity.NO_GRAVITY);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setGravity(Gravity.BOTTOM);

		android.view.WindowManager.LayoutParams lp = this.getWindow()
		        .getAttributes();
		lp.width = AppConfig.getScreenSize(getContext()).x;
		this.getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void show() {
		super.show();

		// This runs after super.show() on every show. The default is 1 (the "small" stop) when
		// nothing is stored. A stored value outside 0 to 3 puts the thumb at the left with the
		// smallest label.
		fontSeekbar.setProgress(SettingsStore.getInstance().getInt(
		        "page_setting_font", 1));

	}

}
