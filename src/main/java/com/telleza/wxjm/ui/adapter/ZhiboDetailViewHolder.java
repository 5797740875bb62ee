/*
 * Caches every view of one detail row for HomeAdapter: header and footer blocks, several text
 * fields, a cover, an avatar and a divider. HomeAdapter can then fill them on bind without looking
 * them up again. It only stores the views and sets no listeners.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class ZhiboDetailViewHolder extends RecyclerView.ViewHolder {
    final HomeAdapter adapter;
    ImageView avatarImage;
    View dividerView;
    View footerView;
    View headerView;
    TextView addressText;
    TextView dateText;
    TextView priceText;
    ImageView coverImage;
    TextView nameText;
    TextView timeText;
    TextView originText;
    TextView titleText;

    public ZhiboDetailViewHolder(HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;
        // The header, divider and footer are kept as plain Views, so only View methods such as
        // visibility can be used on them without a cast.
        headerView = view.findViewById(R.id.header);
        titleText = (TextView) view.findViewById(R.id.title);
        priceText = (TextView) view.findViewById(R.id.price);
        originText = (TextView) view.findViewById(R.id.origin);
        timeText = (TextView) view.findViewById(R.id.time);
        dateText = (TextView) view.findViewById(R.id.date);
        addressText = (TextView) view.findViewById(R.id.address);
        // nameText is looked up under id_remember_pwd, so the row layout must hold a TextView with
        // that id.
        nameText = (TextView) view.findViewById(R.id.id_remember_pwd);
        coverImage = (ImageView) view.findViewById(R.id.cover_image);
        avatarImage = (ImageView) view.findViewById(R.id.avatar);
        dividerView = view.findViewById(R.id.divider);
        footerView = view.findViewById(R.id.footer);
    }

}
