package com.telleza.wxjm.mainPage;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.util.Constant;

/**
 * One-time usage tip laid over a screen; the "type" extra picks the tip (5: personal bill). A tap
 * closes it and marks it as seen.
 */
public class TipActivity extends Activity {
	public static final int TYPE_PERSONAL_BILL = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int type = getIntent().getIntExtra("type", 0);
		TextView tip = new TextView(this);
		tip.setGravity(Gravity.CENTER);
		tip.setTextColor(Color.WHITE);
		tip.setTextSize(18);
		tip.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
		tip.setText(type == TYPE_PERSONAL_BILL ? "点击账单头部，查看每月对账单\n\n（点击任意处关闭）" : "点击任意处关闭");
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == TYPE_PERSONAL_BILL) {
					Constant.needNPersonalBillTip = false;
				}
				finish();
			}
		});
		setContentView(tip);
	}
}
