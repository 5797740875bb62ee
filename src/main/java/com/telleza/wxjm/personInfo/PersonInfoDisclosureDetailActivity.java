/*
 * Shows one disclosure record passed in as a JSON string under the "disclosure" extra: its text,
 * time, an optional image and an optional video button. The right title-bar button shares the text
 * through UMShareUtil, and onActivityResult passes SSO results back to that share service.
 * findView must run before initView, because initView writes to the views that findView looks up.
 * The decoded bitmap is kept in a field so onDestroy can recycle it.
 */
package com.telleza.wxjm.personInfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.util.share.um.UMShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoDisclosureDetailActivity extends Activity {
	private final String TAG = "PersonInfoDisclosureDetailActivity";
	private TextView content;
	private TextView time;
	private ImageView image;
	private Button get_video;
	/**
	 * Parsed from the intent extra in onCreate. It stays null if parsing fails, and later
	 * getString calls then fail.
	 */
	private JSONObject discourse;
	/**
	 * Set only when an image is decoded. Recycled in onDestroy to free its pixel memory.
	 */
	private Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclosure_detail);
		try {
			discourse = new JSONObject(getIntent().getStringExtra("disclosure"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		findView();
		initView();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (bitmap != null) {
			bitmap.recycle();
		}
		super.onDestroy();
	}

	private void findView() {
		((TextView) findViewById(R.id.top_title)).setText("我的爆料");
		Button back = (Button) findViewById(R.id.top_bt_left);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		Button rightButton = (Button) findViewById(R.id.top_bt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.disclosure_bt_share);
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					UMShareUtil.getInstance().share("我的爆料",
							PersonInfoDisclosureDetailActivity.this, null,
							discourse.getString("content") + " 来自无线江门http://www.news-portal.example/special/abc/download.shtml");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		content = (TextView) findViewById(R.id.content);
		time = (TextView) findViewById(R.id.happen_time);
		image = (ImageView) findViewById(R.id.image);
		get_video = (Button) findViewById(R.id.get_video);
	}

	private void initView() {
		try {
			// The two tab characters indent the first line of the text.
			content.setText("\t\t" + discourse.getString("content"));
			// Appending "" turns the value into a new String before it is set on the view.
			time.setText(discourse.getString("happen_time") + "");
			String imageUrlString = discourse.getString("image_uri");
			// The stored value "0" means no image, so the ImageView keeps its layout visibility
			// and nothing is decoded.
			if(!"0".equals(imageUrlString)){
				image.setVisibility(View.VISIBLE);
				BitmapFactory.Options ops = new BitmapFactory.Options();
				Uri uri = Uri.parse(imageUrlString);
				String filePathString;
				if ("content".equals(uri.getScheme()))
				{
					String[] proj={MediaStore.Images.Media.DATA};  
					Cursor actualimagecursor = managedQuery(uri,proj,null,null,null);  
					if (actualimagecursor != null && actualimagecursor.moveToFirst())
						filePathString = actualimagecursor.getString(0);
					else
						filePathString = uri.getPath();
				}
				else
					filePathString = uri.getPath();
				
				File file = new File(filePathString);
				Log.i("PersonInfoDisclosureDetailActivity", "uri===>" + uri);
				Log.i("PersonInfoDisclosureDetailActivity", filePathString);
				// larger files are decoded at a coarser sample size
				if (file.length() < 1024 * 256) {
					ops.inSampleSize = 1;
				} else if (file.length() < 1024 * 512) {
					ops.inSampleSize = 2;
				} else if (file.length() < 1024 * 1024 * 2) {
					ops.inSampleSize = 3;
				} else if (file.length() < 1024 * 1024 * 6) {
					ops.inSampleSize = 4;
				} else {
					ops.inSampleSize = 5;
				}

				bitmap = BitmapFactory
						.decodeFile(filePathString, ops);
				image.setImageBitmap(bitmap);
			}
			
			// The producing screen puts video_uri with cursor.getString. org.json drops a key
			// whose value is null, so the key is present only when the stored value was non-null.
			if(discourse.has("video_uri")){
				get_video.setVisibility(View.VISIBLE); 
				get_video.setBackgroundResource(R.drawable.disclosure_detail_get_video);
				get_video.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						try {
							// If reading the key fails, the intent has no data, but startActivity
							// is still called.
							intent.setDataAndType(Uri.parse(discourse.getString("video_uri")),
									"video/*");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						startActivity(intent);
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The share SDK returns SSO login results through the activity. The handler registered for
	 * this request code completes the authorization, and other codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 使用SSO授权必须添加如下代码
		 */
		UMSsoHandler ssoHandler = UMShareUtil.getInstance().getSocialService()
				.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
