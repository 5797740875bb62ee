/*
 * Lists one statement's items in the platform two-line row, with the name on top and the money
 * below. getCount and getItem both read the model's getList, which returns an empty list in place
 * of null, so a statement without items shows no rows.
 */
package com.telleza.wxjm.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telleza.wxjm.personal.model.PersonalOrderStatementModel;

/**
 * Rows of one month's statement: item name and its money. A null statement gives no rows.
 */
public class PersonalBillDetailAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final PersonalOrderStatementModel model;

	public PersonalBillDetailAdapter(Context context, PersonalOrderStatementModel model) {
		this.inflater = LayoutInflater.from(context);
		this.model = model;
	}

	@Override
	public int getCount() {
		return model == null ? 0 : model.getList().size();
	}

	@Override
	public PersonalOrderStatementModel.Item getItem(int position) {
		return model.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		PersonalOrderStatementModel.Item item = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(String.format("%.2f元", item.money));
		return convertView;
	}
}
