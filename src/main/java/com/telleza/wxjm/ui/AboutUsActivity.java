/*
 * Shows the about screen: it inflates its layout through BaseActivity's wrapping setContentView,
 * finds its three text views, sets up a title bar with a back arrow, and fills the version line
 * from AppConfig.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;

/**
 * 
 * 关于我们界面
 * 
 */
public class AboutUsActivity extends BaseActivity {
	TextView introText;
	TextView contactText;
	TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_aboutus);
		introText = (TextView) findViewById(R.id.aboutus_inmstroduction_content);
		contactText = (TextView) findViewById(R.id.aboutus_contact);
		versionText = (TextView) findViewById(R.id.aboutus_versionnumber);

		// The title-bar calls need setContentView to have run first, because that call creates the
		// title bar they use.
		setTitleMiddleText("关于我们");
		setTitleLeftIcon(R.drawable.ic_back_arrow);
		setTitleDivider(R.color.White);
		versionText.setText("版本" + AppConfig.getVersionName());
	}
}
