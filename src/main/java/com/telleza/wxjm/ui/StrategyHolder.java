/*
 * View holder for one strategy row. It resolves each child view once by id, so getView can rebind
 * recycled rows without repeated lookups. itemView is the clickable container. merchantLayout and
 * infoLayout are the groups the adapter hides when their text is empty, and avatar and image show
 * the author picture and the cover.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class StrategyHolder
{
    final StrategyAdapter adapter;
    View itemView;
    TextView titleText;
    TextView merchantText;
    TextView distanceText;
    TextView descText;
    TextView loveText;
    TextView tagText;
    TextView nameText;
    ImageView avatar;
    ImageView image;
    View merchantLayout;
    View infoLayout;

    StrategyHolder(StrategyAdapter strategyadapter, View view)
    {
        adapter = strategyadapter;
        // Found inside the inflated row by id, so it can be a child view rather than the row root.
        itemView = view.findViewById(R.id.item_view);
        titleText = (TextView)view.findViewById(R.id.title_text);
        merchantText = (TextView)view.findViewById(R.id.merchant_text);
        distanceText = (TextView)view.findViewById(R.id.distance_text);
        descText = (TextView)view.findViewById(R.id.desc_text);
        loveText = (TextView)view.findViewById(R.id.love_text);
        tagText = (TextView)view.findViewById(R.id.tag_text);
        nameText = (TextView)view.findViewById(R.id.name_text);
        avatar = (ImageView)view.findViewById(R.id.avatar);
        image = (ImageView)view.findViewById(R.id.image);
        merchantLayout = view.findViewById(R.id.merchant_layout);
        infoLayout = view.findViewById(R.id.info_layout);
    }
}
