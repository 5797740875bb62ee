/*
 * Shows the user's private messages. The list is rebuilt with a new PersonInfoEmailAdapter on
 * every resume and after every successful delete. Opening the screen clears all of the app's
 * notifications. A tap opens the detail screen with the item id as "noticeId". A long press builds
 * deleteURL, asks for confirmation and runs doDeleteTask. That task reads deleteURL from the
 * activity field, sorts the reply into one of three result codes, and reloads the list or shows a
 * toast.
 */
package com.telleza.wxjm.personInfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.personInfo.adapter.PersonInfoEmailAdapter;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.HttpConnUtil;
import com.telleza.wxjm.util.StaticMethod;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoEmailActivity extends BaseActivity
{
	/**
	 * Written by the long-press handler and read later by doDeleteTask on the background thread.
	 * It always holds the URL of the item pressed most recently.
	 */
	private String deleteURL;

	/**
	 * Result codes returned by doInBackground and switched on in onPostExecute.
	 */
	public static final int SUCCESS = 0;
	public static final int NETWORK_FAILED = 1;
	public static final int DATA_ERROR = 2;

	private ListView listView;

	private Dialog dialog;
	
	private PersonInfoEmailAdapter adapter;
	
	private NotificationManager notificationManager;
	
	public static TextView emailRead;
	
	/**
	 * Filled only when the server returns a non-"0" errorCode, then shown by the DATA_ERROR
	 * branch.
	 */
	private String errorMessage = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info_email);
		
		notificationManager = ((NotificationManager) getSystemService("notification"));
		notificationManager.cancelAll();
		
		setTitleMiddleText("我的信箱");
		emailRead = (TextView) findViewById(R.id.person_email_read);
		listView = (ListView) findViewById(R.id.person_info_email_list_view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// The fourth parameter is the adapter's item id, not the list position. That id is
			// passed on as noticeId.
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long position)
			{
				Intent intent = new Intent();
				intent.putExtra("noticeId", position);
				intent.setClass(PersonInfoEmailActivity.this, PersonInfoEmailDetailActivity.class);
				startActivity(intent);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
	    {
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, final long position)
	        {
				// The item id, the app version and Constant.userId are all placed in the query
				// string.
				deleteURL = Constant.URL + "?method=DeleteMessageById&appVersion=" + Constant.appVersion + "&noticeId=" + position + "&userId=" + Constant.userId;
				AlertDialog.Builder builder = new AlertDialog.Builder(PersonInfoEmailActivity.this);
				builder.setTitle("私信删除");
				builder.setMessage("确定要删除这条私信");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						task = new doDeleteTask();
						// The three null arguments are never read, because doInBackground works
						// only from deleteURL.
						task.execute(new String[] { null, null, null });
					}
				});
				builder.setNegativeButton("取消", null);
				builder.create().show();
	            
	            return true;
	        }  
	    });
	}
	
	@Override
	public void onResume()
	{
		MobclickAgent.onResume(this);
		super.onResume();
		
		// A new adapter each time the screen comes back to the front reloads the list, including
		// after returning from the detail screen.
		adapter = null;
		adapter = new PersonInfoEmailAdapter(this);
		listView.setAdapter(adapter);
	}
   
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private doDeleteTask task;
	class doDeleteTask extends AsyncTask<String, Integer, Integer>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// A modal, non-cancelable dialog, kept in the field so onPostExecute can dismiss it.
			dialog = ProgressDialog.show(PersonInfoEmailActivity.this, "", "删除中，请稍候...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Integer doInBackground(String... params)
		{
			// Starts as SUCCESS; a response that fails to parse as JSON is logged and counts
			// as a network failure.
			int result = SUCCESS;
			
			// This blocking request runs on the AsyncTask worker thread. A null or empty reply
			// counts as a network failure.
			String respond = HttpConnUtil.getHttpContent(deleteURL);
			if(respond == null || respond.equals(""))
			{
				result = NETWORK_FAILED;
			}
			else
			{
				try
				{
					JSONObject jsonObj = new JSONObject(respond);
					
					// A missing errorCode or errorMessage key throws JSONException, which is also
					// reported as NETWORK_FAILED.
					if(!jsonObj.getString("errorCode").equals("0"))
					{
						errorMessage = jsonObj.getString("errorMessage");
						result = DATA_ERROR;
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					result = NETWORK_FAILED;
				}
			}
			
			return result;
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			super.onPostExecute(result);
			
			// The dialog is dismissed before the result is handled, so it closes on every outcome.
			dialog.dismiss();
			switch (result)
			{
			case SUCCESS:
				// A fresh adapter reloads the list so the deleted message disappears.
				adapter = null;
				adapter = new PersonInfoEmailAdapter(PersonInfoEmailActivity.this);
				listView.setAdapter(adapter);
				break;
			case NETWORK_FAILED:
				StaticMethod.showToast(PersonInfoEmailActivity.this, "网络连接错误，请重试");
				break;
			case DATA_ERROR:
				StaticMethod.showToast(PersonInfoEmailActivity.this, errorMessage);
				break;
			}
		}
	}

}
