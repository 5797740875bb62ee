/*
 * Item click listener for the money notice list. onItemClick has an empty body, so tapping a row
 * has no effect here.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

class NoticeMoneyItemClickListener implements AdapterView.OnItemClickListener {
  final NoticeMoneyActivity activity;

  NoticeMoneyItemClickListener(NoticeMoneyActivity activity){
    this.activity=activity;
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
