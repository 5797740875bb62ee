/*
 * Opens the plate screen when the whole plate card footer is tapped. bindDetail attaches it only
 * when the post has a plate and no topics.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.PlateActivity;

class PlateCardClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostDetail detail;
    final PostDetailViewHolder holder;

    PlateCardClickListener(PostAdapter adapter, PostDetail detail, PostDetailViewHolder holder) {
        this.adapter = adapter;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Plate plate = detail.plate;
        // The title is read back from holder.ageText, which bindDetail fills with
        // plate.getTitle(); because holders are recycled, this is whatever that view shows at tap
        // time.
        PlateActivity.start(adapter.context, plate.getId(),
                holder.ageText.getText().toString());
    }
}
