/*
 * Builds the rows of a list of address choices, reusing recycled row views through a
 * PoiAddressViewHolder stored as the view's tag. Row 0 shows only its title, and later rows show
 * title and snippet. The row whose position equals selectedIndex gets the selected title color and
 * a visible check icon.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PoiAddress;

public class PoiAddressAdapter extends BaseLoadMoreAdapter<PoiAddress> {

    /**
     * Starts at 0, so the first row is checked before any choice; callers change it directly, and
     * the new mark appears when rows are next built.
     */
    public int selectedIndex = 0;
    LayoutInflater inflater;
    public PoiAddressAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup container) {
        PoiAddressViewHolder holder;
        // A recycled view without a tag is inflated again rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_poi_address, container, false);
            holder = new PoiAddressViewHolder(this, convertView);
            convertView.setTag(holder);

        } else {
            holder = (PoiAddressViewHolder) convertView.getTag();
        }
        PoiAddress address = items.get(position);

        // Both branches set every visibility and color they touch, because a recycled view may
        // still carry the check icon or hidden snippet of another row.
        if (selectedIndex == position) {
            if (position == 0) {
                holder.snippetText.setVisibility(View.GONE);
                holder.titleText.setText(address.title);
            } else {
                holder.snippetText.setVisibility(View.VISIBLE);
                holder.titleText.setText(address.title);
                holder.snippetText.setText(address.snippet);
            }
            holder.titleText.setTextColor(Color.parseColor("#0F7BFF"));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            if (position == 0) {
                holder.snippetText.setVisibility(View.GONE);
                holder.titleText.setText(address.title);
            } else {
                holder.snippetText.setVisibility(View.VISIBLE);
                holder.titleText.setText(address.title);
                holder.snippetText.setText(address.snippet);
            }

            holder.titleText.setTextColor(Color.parseColor("#333333"));
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
