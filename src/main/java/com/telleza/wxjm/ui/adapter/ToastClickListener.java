/*
 * Click handler bound to the like counter of an already-liked post: each tap only shows the
 * already-liked toast and sends nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.telleza.wxjm.R;

final class ToastClickListener implements View.OnClickListener {
    final PlateDetailAdapter adapter;

    ToastClickListener(PlateDetailAdapter owner) {
        adapter = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, R.string.toast_liked, Toast.LENGTH_SHORT).show();
    }
}
