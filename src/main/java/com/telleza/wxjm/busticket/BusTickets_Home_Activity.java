/*
 * Shows one coach ticket order, received through the launching intent, as scrolling plain text.
 * The action flag picks only the title, and the serialized SubmitOrderModel supplies the body.
 */
package com.telleza.wxjm.busticket;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Coach ticket order screen: shows the order passed in BusTickets_Home_Activity_ORDER_PAY_DATA.
 * Action flag 2001 opens it for payment, 2002 as the ticket detail.
 */
public class BusTickets_Home_Activity extends Activity {
	public static final String ACTION_FLAG = "BusTickets_Home_Activity_ACTION_FLAG";
	public static final String ORDER_PAY_DATA = "BusTickets_Home_Activity_ORDER_PAY_DATA";
	public static final int FLAG_PAY = 2001;
	public static final int FLAG_DETAIL = 2002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing flag reads as 0, which is not FLAG_PAY, so the screen then opens with the
		// detail title.
		int flag = getIntent().getIntExtra(ACTION_FLAG, 0);
		SubmitOrderModel model = (SubmitOrderModel) getIntent().getSerializableExtra(ORDER_PAY_DATA);
		setTitle(flag == FLAG_PAY ? "订单支付" : "车票详情");
		TextView text = new TextView(this);
		// Turns 16 dp into pixels for the current screen: at density 2.0 this is 32 px, and at 1.5
		// it is 24 px, since the cast drops any fraction.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		// With no order in the intent, the screen shows a fixed no-order message instead of
		// failing on the null model.
		text.setText(model == null ? "没有订单信息" : model.getOrdertitle() + "\n\n" + model.describe());
		// The text is wrapped in a ScrollView so a long order description can scroll. A ScrollView
		// takes a single child, which here is the TextView.
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
