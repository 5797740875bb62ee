/*
 * Lists the current user's saved disclosure records from the local DISCLOSURE table. getData
 * rebuilds the list field as a fresh JSONArray each time, so after every reload the new array must
 * be handed to the adapter again. A tap passes the row's JSON to the detail screen. A long press
 * keeps the row id and opens dialog 0, which deletes either that row or all of the user's rows and
 * then reloads the list.
 */
package com.telleza.wxjm.personInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.personInfo.adapter.PersonInfoDisclosureAdapter;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.DatabaseHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoDisclosureActivity extends Activity {
	private ListView disclosure_list;
	private JSONArray list;
	private PersonInfoDisclosureAdapter disclosureAdapter;
	/**
	 * Holds the id from the last long press until deleteOneData uses it as the _id in its delete
	 * condition. It is reset to 0 after the delete.
	 */
	private long delete_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info_disclosure);

		list = new JSONArray();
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

	private void initView() {
		((TextView) findViewById(R.id.top_title)).setText("我的爆料");
		Button back = (Button) findViewById(R.id.top_bt_left);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		((Button) findViewById(R.id.top_bt_right)).setVisibility(View.GONE);
		// Must run before the adapter is created, because getData replaces the list reference that
		// the adapter receives.
		getData();
		disclosure_list = (ListView) findViewById(R.id.disclosure_list);
		disclosureAdapter = new PersonInfoDisclosureAdapter(this, list);
		disclosure_list.setAdapter(disclosureAdapter);
		disclosure_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter supplies this id, and deleteOneData uses it as the DISCLOSURE _id.
				// Removing the right row depends on getItemId returning that stored id.
				delete_id = id;
				// Leads to onCreateDialog(0). With the managed-dialog API the activity builds that
				// dialog once and reuses it on later calls.
				showDialog(0);
				return true;
			}
		});
		disclosure_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PersonInfoDisclosureActivity.this,
						PersonInfoDisclosureDetailActivity.class);
				try {
					// position indexes the same list the adapter was given, so the two must stay
					// in step after each reload.
					intent.putExtra("disclosure", list.getJSONObject(position)
							.toString());
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});
	}

	/**
	 * Reads every DISCLOSURE row whose user_id equals Constant.userId, which is inlined into the
	 * selection string. Each row becomes a JSON object. The row's _id is stored under the key
	 * "disclosure_id", and the other five keys keep their column names. Rows that fail JSON
	 * conversion are skipped.
	 */
	private void getData() {
		list = new JSONArray();
		DatabaseHelper dbHelper = new DatabaseHelper(
				PersonInfoDisclosureActivity.this);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("DISCLOSURE", null, "user_id=" + Constant.userId, null,
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				JSONObject line = new JSONObject();
				try {
					line.put("disclosure_id", cursor.getString(cursor
							.getColumnIndex("_id")));
					line.put("content", cursor.getString(cursor
							.getColumnIndex("content")));
					line.put("image_uri", cursor.getString(cursor
							.getColumnIndex("image_uri")));
					line.put("video_uri", cursor.getString(cursor
							.getColumnIndex("video_uri")));
					line.put("happen_time", cursor.getString(cursor
							.getColumnIndex("happen_time")));
					line.put("user_id", cursor.getString(cursor
							.getColumnIndex("user_id")));
					list.put(line);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Cursor, database and helper are closed only inside this branch, after all rows are
			// read.
			cursor.close();
			db.close();
			dbHelper.close();
		}
	}

	/**
	 * Deletes the single row whose _id equals delete_id, then reloads from the database.
	 */
	private void deleteOneData() {
		DatabaseHelper dbHelper = new DatabaseHelper(
				PersonInfoDisclosureActivity.this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("DISCLOSURE", "_id=" + delete_id, null);
		db.close();
		dbHelper.close();
		delete_id = 0;
		getData();
		// getData created a new JSONArray, so the adapter would still show the old array without
		// this setData call.
		disclosureAdapter.setData(list);
		disclosureAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes every row in DISCLOSURE whose user_id matches Constant.userId, then reloads the list.
	 */
	private void deleteData() {
		DatabaseHelper dbHelper = new DatabaseHelper(
				PersonInfoDisclosureActivity.this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("DISCLOSURE", "user_id=?", new String[] { String.valueOf(Constant.userId) });
		db.close();
		dbHelper.close();
		// Same reload as in deleteOneData: rebuild list, give it to the adapter, then notify so
		// the ListView redraws.
		getData();
		disclosureAdapter.setData(list);
		disclosureAdapter.notifyDataSetChanged();
	}

	/**
	 * Only id 0 is handled here, and any other id falls back to the default.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 0:
			builder.setTitle("删除爆料");
			// Item 0 deletes the selected row, item 1 deletes every row of the current user.
			builder.setItems(new String[] { "删除当前爆料", "删除全部爆料" },
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:
								deleteOneData();
								break;
							case 1:
								deleteData();
								break;

							default:
								break;
							}

						}

					});
			dialog = builder.create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

}
