/*
 * Load-more adapter for city topics that inflates one card per topic and fills its image, the
 * title wrapped in '#', and the participant and post counts. The first row gets fixed margins of
 * 20dp on the sides and 15dp at top and bottom. Every other row is restored to the margins read
 * from the layout when the first row was inflated. Without that restore, a recycled view that once
 * showed row 0 would keep the larger margins.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;

public class CityTopicAdapter extends BaseLoadMoreAdapter<CityTopic> {

    public CityTopicAdapter(Context context) {
        super(context);
    }

    LayoutInflater inflater = LayoutInflater.from(context);

    /**
     * Left, top, right and bottom margins of the card as declared in the layout.
     */
    private int[] defaultMargins;

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        CityTopicItemHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.vi_city_topic_list_item, parent, false);
            holder = new CityTopicItemHolder(this,view);
            // Captured from the first inflated view before position 0 can change its margins, so
            // the values are the layout's own.
            if (defaultMargins == null) {
                LinearLayout.LayoutParams dParams = (LinearLayout.LayoutParams)holder.layout.getLayoutParams();
                defaultMargins = new int[]{dParams.leftMargin, dParams.topMargin, dParams.rightMargin, dParams.bottomMargin};
            }
            view.setTag(holder);
        } else {
            holder = (CityTopicItemHolder) view.getTag();
        }
        CityTopic item = items.get(position);
        ImageLoader.load(context,item.getImage(),holder.image);
        holder.title.setText("#" + item.getTitle() + "#");
        holder.stats.setText(item.getJoin_num() + "人参与 · " + item.getPost_num() + "篇帖子");
        if (position == 0) {
            LinearLayout.LayoutParams tParams = (LinearLayout.LayoutParams)holder.layout.getLayoutParams();
            tParams.setMargins(DensityUtil.dpToPx(20),DensityUtil.dpToPx(15),DensityUtil.dpToPx(20),DensityUtil.dpToPx(15));
        } else if (defaultMargins != null) {
            LinearLayout.LayoutParams tParams = (LinearLayout.LayoutParams)holder.layout.getLayoutParams();
            tParams.setMargins(defaultMargins[0],defaultMargins[1],defaultMargins[2],defaultMargins[3]);
        }
        return view;
    }
}
