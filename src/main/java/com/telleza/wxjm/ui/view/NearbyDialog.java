/*
 * A bottom-anchored option sheet as wide as the screen, with four text options and a close area.
 * The constructor inflates the layout, finds the four options and wires only the close area.
 * onCreate, which runs when the dialog is first shown, places the window and binds a separate
 * listener to each option; each listener is handed this dialog. A ValueChangeListener can be
 * stored through setCallback.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;

public class NearbyDialog extends CommonDialog {

    public void setCallback(ValueChangeListener callback) {
	    this.callback = callback;
    }

	public static NearbyDialog create(Context context) {
		// The constructor is private, so this factory is the only way to get an instance, and it
		// always uses the LightProgressDialog style.
		return new NearbyDialog(context, R.style.LightProgressDialog);
	}

	Context context;

	ValueChangeListener callback;

	TextView firstOption;

	TextView secondOption;

	TextView thirdOption;

	TextView fourthOption;

	private NearbyDialog(Context context, int theme) {
		super(context, theme);

		this.context = context;
		// Because the parent is null, the layout_ attributes on the XML root are not applied at
		// inflation.
		View contentView = getLayoutInflater().inflate(R.layout.nearby_dialog,
		        null);
		firstOption = (TextView) contentView.findViewById(R.id.firstOption);
		secondOption = (TextView) contentView.findViewById(R.id.secondOption);
		thirdOption = (TextView) contentView.findViewById(R.id.thirdOption);
		fourthOption = (TextView) contentView.findViewById(R.id.fourthOption);

		View closeOption = contentView.findViewById(R.id.rl_close);
		closeOption.setOnClickListener(new NearbyCloseListener(this));

		setContent(contentView, Gravity.NO_GRAVITY);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setGravity(Gravity.BOTTOM);

		android.view.WindowManager.LayoutParams lp = this.getWindow()
		        .getAttributes();
		// Width is set to the full screen width reported by AppConfig.getScreenSize. The height is
		// left as the window already has it.
		lp.width = AppConfig.getScreenSize(getContext()).x;
		this.getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(true);

		// The option listeners are bound here and not in the constructor, so they are attached
		// only once the dialog has been created.
		bindListeners();

	}

	private void bindListeners() {

		firstOption.setOnClickListener(new NearbySortOneClickListener(this));
		secondOption.setOnClickListener(new NearbySortTwoClickListener(this));
		thirdOption.setOnClickListener(new NearbySortThreeClickListener(this));
		fourthOption.setOnClickListener(new NearbySortFourClickListener(this));
	}
}
