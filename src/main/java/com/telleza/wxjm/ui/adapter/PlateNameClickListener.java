/*
 * Opens the plate screen when the plate title label itself is tapped. bindDetail attaches it
 * whenever the post has a plate.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.PlateActivity;

class PlateNameClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    final PostDetail detail;
    final PostDetailViewHolder holder;

    PlateNameClickListener(PostAdapter adapter, PostDetail detail, PostDetailViewHolder holder) {
        this.adapter = adapter;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Plate plate = detail.plate;
        // The title passed on is the current text of holder.ageText, which bindDetail sets to
        // plate.getTitle() just before attaching this listener.
        PlateActivity.start(adapter.context, plate.getId(),
                holder.ageText.getText().toString());
    }
}
