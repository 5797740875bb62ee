/*
 * Shows a statement one month at a time: a BaseTask fetches a list of PersonalOrderStatementModel,
 * and one entry is shown in a RoundDistributionView header and a HeaderListView. mPostion indexes
 * the list and maxPostion holds its size. The two arrow buttons move the index and rebuild the
 * title, the chart and the adapter from the chosen entry.
 */
package com.telleza.wxjm.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.common.model.BaseDataModel;
import com.telleza.wxjm.disclosure.http.BaseTask;
import com.telleza.wxjm.personal.adapter.PersonalBillDetailAdapter;
import com.telleza.wxjm.personal.http.RestService;
import com.telleza.wxjm.personal.model.PersonalOrderStatementModel;
import com.telleza.wxjm.personal.wiget.HeaderListView;
import com.telleza.wxjm.personal.wiget.RoundDistributionView;

import java.util.ArrayList;

public class PersonalMyBillDetailActivity extends BaseActivity {
	/**
	 * Index of the shown entry; starts at 0 and is kept within 0 to maxPostion-1 by the arrow
	 * handlers.
	 */
	private int mPostion;
	/**
	 * List size; stays 0 until data loads, which makes both arrows only show a toast.
	 */
	private int maxPostion;
	private Context mContext = null;
	private TextView mDateTitle;
	private RoundDistributionView mRoundDistributionView;
	private PersonalOrderStatementModel mOrderModel;
	private HeaderListView mBillListView;
	private BaseDataModel<ArrayList<PersonalOrderStatementModel>> mBaseModel;
	private PersonalBillDetailAdapter mBillAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.personal_mybill_detail);
		setTitleMiddleText("对账单");
		findView();
		getRecordTask();
	}

	private void findView() {
		ImageView preDate = (ImageView) findViewById(R.id.personal_pre);
		ImageView nextDate = (ImageView) findViewById(R.id.personal_next);
		mDateTitle = (TextView) findViewById(R.id.personal_detail_title);
		mBillListView = (HeaderListView) findViewById(R.id.mybill_detail_list);

		// The header is disabled, unfocusable and unclickable so it takes no clicks or focus
		// inside the list.
		View header = LayoutInflater.from(this).inflate(R.layout.personal_mybill_detail_header, null);
		header.setEnabled(false);
		header.setFocusable(false);
		header.setClickable(false);
		if (mBillListView.getListView().getHeaderViewsCount() != 0) {
			mBillListView.getListView().removeViewAt(0);
		}
		mRoundDistributionView = (RoundDistributionView) header.findViewById(R.id.mybill_detail_roundview);
		mBillListView.addHeaderView(header);
		preDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The previous-date arrow moves to a higher index. Example: with 3 entries, taps
				// go from 0 to 1 to 2, and at 2 the toast shows because 2 is not below 3 - 1.
				if (mPostion < maxPostion - 1 && maxPostion != 0) {
					mPostion++;
					mOrderModel = mBaseModel.getData().get(mPostion);
					mRoundDistributionView.setData(mOrderModel);
					mDateTitle.setText(mOrderModel.getMonth());
					mBillAdapter = new PersonalBillDetailAdapter(mContext, mOrderModel);
					mBillListView.setAdapter(mBillAdapter);
				} else {
					showToast("没有更早的充值记录哦！");
				}
			}
		});
		nextDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The next-date arrow moves back toward index 0; at 0, or before data has arrived,
				// it only shows a toast.
				if (mPostion > 0 && maxPostion != 0) {
					mPostion--;
					mOrderModel = mBaseModel.getData().get(mPostion);
					mRoundDistributionView.setData(mOrderModel);
					mDateTitle.setText(mOrderModel.getMonth());
					mBillAdapter = new PersonalBillDetailAdapter(mContext, mOrderModel);
					mBillListView.setAdapter(mBillAdapter);
				} else {
					showToast("没有更多充值记录了哦！");
				}
			}
		});
		// This adapter is built before any data exists, while mOrderModel is still null; the
		// task's Runnable replaces it.
		mBillAdapter = new PersonalBillDetailAdapter(this, mOrderModel);
		mBillListView.setAdapter(mBillAdapter);
	}

	private void getRecordTask() {
		BaseTask task = new BaseTask("获取对账单信息，请稍后...", this) {

			@Override
			public void onStateError(String resString) {

			}

			@Override
			public String getData() throws Exception {
				// The result is stored in mBaseModel for the Runnable below; getData itself
				// returns null.
				mBaseModel = RestService.getStatement();
				return null;
			}
		};
		task.execute(new Runnable() {

			@Override
			public void run() {
				// Only a non-null, non-empty list updates the screen; otherwise maxPostion stays 0
				// and the title and chart keep their initial state.
				if (mBaseModel != null && mBaseModel.getData() != null && !mBaseModel.getData().isEmpty()) {
					// mPostion is still 0 at this point, so the first entry of the list is shown
					// first.
					mOrderModel = mBaseModel.getData().get(mPostion);
					maxPostion = mBaseModel.getData().size();
					mRoundDistributionView.setData(mOrderModel);
					mDateTitle.setText(mOrderModel.getMonth());
					mBillAdapter = new PersonalBillDetailAdapter(mContext, mOrderModel);
					mBillListView.setAdapter(mBillAdapter);
				}
			}
		});
	}

}
