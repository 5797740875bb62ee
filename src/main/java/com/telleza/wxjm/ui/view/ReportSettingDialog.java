/*
 * A bottom sheet as wide as the screen with two options and a close area, used to report or block
 * a user. The constructor wires the close area. onCreate places the window and binds the two
 * option listeners, each handed this dialog. setReportTarget stores the user id and report type.
 * submitBlock sends that user id as UidBlock in a POST to circleBlock through ShieldUserRequest.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ReportSettingDialog extends CommonDialog {

	public static ReportSettingDialog create(Context context) {

		return new ReportSettingDialog(context, R.style.LightProgressDialog);
	}

	Context context;

	TextView confirmButton;

	TextView cancelButton;

	private ReportSettingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		View contentView = getLayoutInflater().inflate(
		        R.layout.report_setting_dialog, null);
		// The confirm and cancel fields are read from the view ids firstOption and secondOption.
		confirmButton = (TextView) contentView
		        .findViewById(R.id.firstOption);
		cancelButton = (TextView) contentView
		        .findViewById(R.id.secondOption);

		View closeOption = contentView.findViewById(R.id.rl_close);
		closeOption.setOnClickListener(new ReportCloseListener(this));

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

		bindListeners();

	}

	/**
	 * Stays 0 until setReportTarget is called, so an earlier submitBlock would send "0".
	 */
	private int uidToBlock;

	/**
	 * Set together with uidToBlock and visible within the package.
	 */
	int reportType;

	public void setReportTarget(int uidToBlock, int reportType) {
		this.uidToBlock = uidToBlock;
		this.reportType = reportType;
	}

	private void bindListeners() {

		confirmButton.setOnClickListener(new ReportComplainClickListener(this));
		cancelButton.setOnClickListener(new ReportSettingClickListener(this));
	}

	final void submitBlock() {

		Map<String, String> params = new HashMap<String, String>();
		// The id is sent as a decimal string, for example 42 becomes "42".
		params.put("UidBlock", uidToBlock + "");

		// 1 = POST
		ShieldUserRequest task = new ShieldUserRequest(this,
		        1,
		        ApiUrls.circleBlock,
		        "",
		        params);

		task.execute();

	}

}
