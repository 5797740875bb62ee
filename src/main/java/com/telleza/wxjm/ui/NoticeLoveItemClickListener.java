/*
 * Item click listener for the like notice list. Its body is empty, so clicking a row does nothing
 * beyond holding the activity reference.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

class NoticeLoveItemClickListener implements AdapterView.OnItemClickListener {
  final NoticeLoveActivity activity;

  NoticeLoveItemClickListener(NoticeLoveActivity activity){
    this.activity=activity;
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
