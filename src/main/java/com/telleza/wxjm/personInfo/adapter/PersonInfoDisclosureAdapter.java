/*
 * Shows a JSONArray of disclosure objects as a list: each row inflates a fresh item layout and
 * displays the object's content string, cut to its first 20 characters plus an ellipsis when
 * longer. Item ids come from each object's disclosure_id, and setData swaps the whole array.
 */
package com.telleza.wxjm.personInfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telleza.wxjm.R;

import org.json.JSONArray;
import org.json.JSONException;

public class PersonInfoDisclosureAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private JSONArray list;
	
	public PersonInfoDisclosureAdapter(Context context, JSONArray list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.length();
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		try {
			obj = list.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		// Falls back to 0 when the element is not an object or lacks a numeric disclosure_id.
		long ret = 0;
		try {
			ret = list.getJSONObject(position).getLong("disclosure_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView content;
		convertView = inflater.inflate(R.layout.disclosure_list_item, null);
		content = (TextView)convertView.findViewById(R.id.content);
		try {
			String temp = list.getJSONObject(position).getString("content");
			// For example, a 25-character string shows characters 0 to 19 followed by ..., while
			// one of exactly 20 characters shows unchanged.
			if (temp.length() > 20) {
				content.setText(temp.substring(0, 20) + "...");
			} else {
				content.setText(temp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	public void setData(JSONArray list) {
		this.list = list;
	}
	
}
