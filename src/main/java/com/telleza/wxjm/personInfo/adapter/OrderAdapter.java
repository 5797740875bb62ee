/*
 * Binds one order record to a list row: shows title, date and amount, sets a status label whose
 * text and colour follow the numeric state, and turns a tap on the row into a Message carrying the
 * record, sent through mHandler.
 */
package com.telleza.wxjm.personInfo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

import java.util.List;

public class OrderAdapter extends SuperAdapter<OrderModel.UserInfo> {
	
	/**
	 * Receives a message with what = 3 and obj set to the tapped OrderModel.UserInfo; the owner
	 * must assign it before any row is clicked.
	 */
	public Handler  mHandler;
	private String billId;

	public OrderAdapter(Context context, List<OrderModel.UserInfo> dataSource, int layoutResID) {
		super(context, dataSource, layoutResID);
		data = dataSource;
	}
	private final List<OrderModel.UserInfo> data;
	@Override
	protected void setData(int pos, View convertView, final OrderModel.UserInfo itemData) {
		final ImageView view = (ImageView) SuperAdapter.ViewHolder.getView(convertView, R.id.personal_item_imageview_flag);
		TextView  personal_item_name=(TextView) SuperAdapter.ViewHolder.getView(convertView, R.id.personal_item_name);
		TextView  personal_item_time=(TextView) SuperAdapter.ViewHolder.getView(convertView, R.id.personal_item_time);
		TextView  personal_item_money=(TextView) SuperAdapter.ViewHolder.getView(convertView, R.id.personal_item_money);
		TextView  personal_item_status=(TextView) SuperAdapter.ViewHolder.getView(convertView, R.id.personal_item_status);
		// State 0 shows the unpaid label in light red; 1 and 2 both show the paid label and 3 the
		// ticket-collected label, all in gray; any other state leaves the status view as this call
		// found it.
		switch (itemData.state) {
		case 0:
			personal_item_status.setText("待支付");
			personal_item_status.setTextColor(getContext().getResources().getColor(R.color.light_red));
			break;
		case 1:
			personal_item_status.setText("已支付");
			personal_item_status.setTextColor(getContext().getResources().getColor(R.color.gray));
			break;
		case 2:
			personal_item_status.setText("已支付");
			personal_item_status.setTextColor(getContext().getResources().getColor(R.color.gray));
			break;
		case 3:
			personal_item_status.setText("已取票");
			personal_item_status.setTextColor(getContext().getResources().getColor(R.color.gray));
			break;
		default:
			break;
		}
		personal_item_name.setText(itemData.ordertitle);
		personal_item_time.setText(itemData.dateline);
		personal_item_money.setText(itemData.orderamount);
		
		// A new listener is set on every bind and replaces any earlier one, so the message carries
		// this call's itemData.
		convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Message msg=new Message();
            	msg.obj=itemData;
            	msg.what=3;
            	mHandler.sendMessage(msg);
            }
        });

	}
}
