/*
 * On click, opens the city notice screen and passes the message's read flag as it stood before the
 * click. It then sets is_read to 1, redraws the adapter and calls markRead with 1.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.message.CityMessage;
import com.telleza.wxjm.ui.NoticeCityHeadActivity;

class CityMessageClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final CityMessage message;

    CityMessageClickListener(MessageAdapter adapter, CityMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void onClick(View v) {
        NoticeCityHeadActivity.start(adapter.context, message.is_read);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(1);
    }
}
