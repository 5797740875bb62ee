package com.telleza.wxjm.personInfo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.personInfo.PersonInfoEmailActivity;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.HttpConnUtil;
import com.telleza.wxjm.util.StaticMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged notice list. When more pages remain, the last entry is a marker row whose title is
 * "button".
 */
public class PersonInfoEmailAdapter extends BaseAdapter implements View.OnClickListener{
	
	private Context context;
	private ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String,String>>();
	private Button moreButton;
	private String backNewsEmail;
	private ProgressDialog progressDialog;
	private int nextPage = 1;
	private int pageNum = 20;
	/**
	 * Static, so all instances share these counts and the latest response sets them.
	 */
	static int totalEmail;
	static int noReadEmail;
	public PersonInfoEmailAdapter(Context context) {
		this.context = context;
		// Creates the progress dialog and starts loading page 1 during construction.
		getEmail(1);
	}
	
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Only data rows have a noticeId; the marker row has none.
		return Long.parseLong(arrayList.get(position).get("noticeId"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The marker is recognised by its title alone.
		if(arrayList.get(position).get("title").equals("button")) {
			convertView = inflater.inflate(R.layout.person_info_email_more, null);
			moreButton = (Button) convertView.findViewById(R.id.person_info_email_more_button);
			moreButton.setOnClickListener(this);
		} else {
			// Status "0" selects the unread layout.
			if(arrayList.get(position).get("status").equals("0")) {
				convertView = inflater.inflate(R.layout.person_info_email_no_read_adapter, null);
			} else {
				convertView = inflater.inflate(R.layout.person_info_favourite_adapter, null);
			}
			TextView title = (TextView)convertView.findViewById(R.id.person_info_adapter_title);
			title.setText(arrayList.get(position).get("title").toString().trim());
		}
		return convertView;
	}
	
	private void getEmail(final int page) {
		
		progressDialog = StaticMethod.createProgressDialog(context, "正在下载邮件列表，请稍候...");
		
		// The request runs off the UI thread. The handler receives 4 first to dismiss the dialog,
		// then 1 for a non-empty body or 44 for an empty one.
		new Thread() {
			public void run() {
				Map<String,Object> paramMap = new HashMap<String, Object>();
				paramMap.put("method", "GetMyNotice");
				paramMap.put("userId", Constant.userId);
				paramMap.put("isRetrunTotalCount", 1);
				paramMap.put("requiredPage", page);
				paramMap.put("numPerPage", pageNum);
				paramMap.put("appVersion", Constant.appVersion);
				backNewsEmail = HttpConnUtil.postHttpContent(Constant.URL,paramMap);
				Message message = new Message();
				message.what = 4;
				handler.sendMessage(message);
				
				if(!backNewsEmail.equals("")) {
					Message message1 = new Message();
					message1.what = 1;
					handler.sendMessage(message1);
				} else {
					Message message1 = new Message();
					message1.what = 44;
					handler.sendMessage(message1);
				}
			}
		}.start();
	}
	
	/**
	 * Runs on the thread that created the adapter, so view updates happen there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				
				try {
					JSONObject jsonObj = new JSONObject(backNewsEmail);
					if(jsonObj.getString("errorCode").equals("0")) {
						JSONArray jsonArr = jsonObj.getJSONArray("list");
						// Rows are appended, so each page extends the existing list.
						for(int i=0; i<jsonArr.length(); i++) {
							JSONObject jsonObjArr = jsonArr.getJSONObject(i);
							HashMap<String, String> hashMap = new HashMap<String, String>();
							hashMap.put("noticeId", jsonObjArr.getString("noticeId"));
							hashMap.put("title", jsonObjArr.getString("title"));
							hashMap.put("status", jsonObjArr.getString("status"));
							hashMap.put("baseId", jsonObjArr.getString("baseId"));
							arrayList.add(hashMap);
						}
						JSONObject mJsonObj= jsonObj.getJSONObject("list2");
						totalEmail = mJsonObj.getInt("totalCount");
						noReadEmail = mJsonObj.getInt("noreadCount");
						Constant.unReadNum = noReadEmail+"";
						// Requires PersonInfoEmailActivity.emailRead to be set before a response
						// arrives.
						PersonInfoEmailActivity.emailRead.setText(noReadEmail + "封未读/共" + totalEmail + "封");
						// With 45 notices and 20 per page, a marker is added after pages 1 and 2
						// but not after page 3, because 45 is not greater than 60.
						if(totalEmail >  (nextPage * pageNum)) {
							addMoreButton();
							nextPage ++;
						}
						notifyDataSetChanged();
					} else {
						StaticMethod.showToast(context, jsonObj.getString("errorMessage"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
				
			case 44:
				StaticMethod.showToast(context, "网络连接错误，请重试");
				break;
				
			case 4:
				if(progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;

			default:
				break;
			}
		};
	};
	
	private void addMoreButton() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("title", "button");
		arrayList.add(hashMap);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.person_info_email_more_button:
			// The marker is always the last entry, so it is removed before the next page's rows
			// are appended.
			arrayList.remove(arrayList.size() - 1);
			if(moreButton != null) {
				moreButton.setText("正在下载邮件，请稍候...");
			}
			getEmail(nextPage);
			break;

		default:
			break;
		}
		
	}
}
