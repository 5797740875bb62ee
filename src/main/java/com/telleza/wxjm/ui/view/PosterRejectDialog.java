/*
 * A centered dialog, three quarters of the screen wide, that shows why a poster was rejected. It
 * cannot be cancelled by touching outside. The constructor only inflates the layout and finds the
 * views. setPoster stores the poster and binds the dismiss layer and both buttons, so nothing
 * responds to clicks until setPoster has run. submitReject sends the poster's id as a POST to
 * circlePostsDel through PosterDeleteRequest, which is handed this dialog.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.group.PosterContent;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PosterRejectDialog extends CommonDialog {

	public static PosterRejectDialog create(Context context) {

		return new PosterRejectDialog(context, R.style.NormalProgressDialog);
	}

	TextView reasonText;

	TextView confirmButton;

	TextView cancelButton;

	BaseActivity activity;

	RelativeLayout dismissLayer;

	PosterContent poster;

	private PosterRejectDialog(Context context, int theme) {

		super(context, theme);
		// The cast requires the context to be a BaseActivity; any other context throws
		// ClassCastException.
		this.activity = (BaseActivity) context;

		View contentView = getLayoutInflater().inflate(
		        R.layout.poster_reject_dialog, null);

		dismissLayer = (RelativeLayout) contentView
		        .findViewById(R.id.rl_dismiss_layer);
		reasonText = (TextView) contentView.findViewById(R.id.tv_reason);
		confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
		cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);

		setContent(contentView, Gravity.NO_GRAVITY);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setGravity(Gravity.CENTER);

		android.view.WindowManager.LayoutParams lp = this.getWindow()
		        .getAttributes();
		// The division happens before the multiplication, so the remainder is dropped first: 1080
		// and 1083 both give 270 * 3 = 810.
		lp.width = AppConfig.getScreenSize(getContext()).x / 4 * 3;
		this.getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(false);

	}

	public void setPoster(PosterContent content) {

		this.poster = content;
		// Listeners are rebuilt on every setPoster and replace the earlier ones.
		bindListeners();

	}

	private void bindListeners() {

		dismissLayer.setOnClickListener(new PosterRejectCloseListener(this));
		// With a null poster, the reason text keeps whatever the layout set.
		if (poster != null) {
			reasonText.setText(poster.reason);
		}

		confirmButton.setOnClickListener(new PosterRejectEditListener(this));
		cancelButton.setOnClickListener(new PosterRejectRetryListener(this));
	}

	final void submitReject() {
		Map<String, String> params = new HashMap<String, String>();

		// The poster must be set, since its id is read here. The id is sent as a decimal string.
		params.put("id", poster.id + "");

		// 1 = POST
		new PosterDeleteRequest(this, 1,
		        ApiUrls.circlePostsDel, "", params).execute();

	}
}
