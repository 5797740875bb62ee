/*
 * List adapter for strategy entries on the store detail screen. Each row binds the author name,
 * tag, like count, title, description, merchant, channel and distance info, avatar and cover image
 * from one StoreStrage. Parts whose text is empty are hidden, and tapping the row opens the
 * strategy page.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.detail.StoreDetail;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StrategyAdapter extends BaseListAdapter<StoreDetail.StoreStrage>
{
    final StoreDetailActivity activity;

    public StrategyAdapter(StoreDetailActivity storedetailactivity, Context context)
    {
        super(context);
        activity = storedetailactivity;
    }

    protected List<StoreDetail.StoreStrage> createItemList()
    {
        return new ArrayList<>();
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        StrategyHolder strategyholder;
        // A recycled view reuses the holder from its tag. Otherwise a strategy_item row is
        // inflated and given a new holder.
        if (view != null && view.getTag() != null)
        {
            strategyholder = (StrategyHolder)view.getTag();
        } else
        {
            view = LayoutInflater.from(context).inflate(R.layout.strategy_item, viewgroup, false);
            strategyholder = new StrategyHolder(this, view);
            view.setTag(strategyholder);
        }
        StoreDetail.StoreStrage storestrage = getItem(i);
        // The item's user must be non-null, because its realname, and later its image, are read
        // without checks.
        strategyholder.nameText.setText(storestrage.user.realname);
        if (TextUtils.isEmpty(storestrage.tag))
        {
            // INVISIBLE keeps the tag's space in the layout, whereas GONE is used for the
            // description and collapses it.
            strategyholder.tagText.setVisibility(View.INVISIBLE);
        } else
        {
            strategyholder.tagText.setVisibility(View.VISIBLE);
            strategyholder.tagText.setText(storestrage.tag);
        }
        // Concatenation turns the count into text, so a love value of 12 shows "12".
        strategyholder.loveText.setText((new StringBuilder()).append("").append(storestrage.love).toString());
        strategyholder.titleText.setText(storestrage.title);
        // A null or empty description collapses its view.
        if (storestrage.desc == null || storestrage.desc.equals(""))
        {
            strategyholder.descText.setVisibility(View.GONE);
        } else
        {
            strategyholder.descText.setVisibility(View.VISIBLE);
            strategyholder.descText.setText(storestrage.desc);
        }
        if (!TextUtils.isEmpty(storestrage.merchant_title))
        {
            strategyholder.merchantLayout.setVisibility(View.VISIBLE);
            strategyholder.merchantText.setText(storestrage.merchant_title);
        } else
        {
            strategyholder.merchantLayout.setVisibility(View.GONE);
        }
        // Reset to visible first, because a recycled row may have been hidden by the last branch
        // below.
        strategyholder.infoLayout.setVisibility(View.VISIBLE);
        // Four cases: with both present the text is, for example, "Downtown  1.2km" with two
        // spaces. With only one present, that value is shown alone. With neither present, the
        // whole info row is hidden.
        if (!TextUtils.isEmpty(storestrage.chan_name) && !TextUtils.isEmpty(storestrage.distance))
            strategyholder.distanceText.setText((new StringBuilder()).append(storestrage.chan_name).append("  ").append(storestrage.distance).toString());
        else
        if (!TextUtils.isEmpty(storestrage.chan_name))
            strategyholder.distanceText.setText(storestrage.chan_name);
        else
        if (!TextUtils.isEmpty(storestrage.distance))
            strategyholder.distanceText.setText(storestrage.distance);
        else
            strategyholder.infoLayout.setVisibility(View.GONE);
        ImageLoader.loadAvatar(context, storestrage.user.image, strategyholder.avatar);
        ImageLoader.loadImage(context, storestrage.image, strategyholder.image);
        // A new listener is created on each bind, so the click carries the item currently shown in
        // this row.
        strategyholder.itemView.setOnClickListener(new StrategyClickListener(this, storestrage));
        return view;
    }
}
