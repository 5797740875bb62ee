/*
 * Row view holder for StrategyListAdapter: its constructor looks up each text and image view of
 * one strategy row by id, and fillValues then writes a StrategyDetail into them. A new holder is
 * made on every bind, so these lookups repeat each time. Any id missing from the inflated layout
 * leaves that field null.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class StrategyViewHolder {
    final StrategyListAdapter adapter;
    TextView titleView;
    TextView merchantView;
    TextView addressView;
    TextView descView;
    TextView loveView;
    TextView tagView;
    TextView nicknameView;
    ImageView avatarView;
    ImageView photoView;

    public StrategyViewHolder(StrategyListAdapter adapter, View view) {
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.title);
        merchantView = (TextView) view.findViewById(R.id.merchant);
        addressView = (TextView) view.findViewById(R.id.address);
        descView = (TextView) view.findViewById(R.id.desc);
        loveView = (TextView) view.findViewById(R.id.love);
        tagView = (TextView) view.findViewById(R.id.tag);
        nicknameView = (TextView) view.findViewById(R.id.nickname);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        photoView = (ImageView) view.findViewById(R.id.photo);
    }
}
