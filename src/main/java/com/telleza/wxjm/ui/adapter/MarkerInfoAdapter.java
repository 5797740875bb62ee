/*
 * Adapts map marker options into info-window rows. Each marker's title is split into a heading and
 * a second line, and an icon is loaded from its snippet. Reuse of a row depends on
 * MarkerInfoViewHolder tagging the view with itself.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import com.telleza.wxjm.R;

public class MarkerInfoAdapter extends BaseListAdapter<MarkerOptions> {
    public MarkerInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<MarkerOptions> createItemList() {
        return new ArrayList();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarkerInfoViewHolder holder;
        // A view with no tag carries no holder, so it is inflated fresh rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.map_marker_info_window, parent, false);
            holder = new MarkerInfoViewHolder(this, convertView);
        } else {
            holder = (MarkerInfoViewHolder) convertView.getTag();
        }
        MarkerOptions option = getItem(position);
        if (option != null) {
            // The title must hold at least two comma-separated parts: "Cafe,Open late" shows
            // "Cafe" above "Open late".
            holder.titleText.setText(option.getTitle().split(",")[0]);
            holder.snippetText.setText(option.getTitle().split(",")[1]);
            // the icon URL is the third comma-separated part of the snippet, if present
            String icon = "";
            // With snippet "a,b,c" the split has three parts, so icon becomes "c"; shorter
            // snippets leave icon at its initial value.
            if (option.getSnippet().split(",").length > 2) {
                icon = option.getSnippet().split(",")[2];
            }
            Glide.with(this.context).load(icon).placeholder(R.color.marker_icon_placeholder).into(holder.iconImage);
        }
        return convertView;
    }
}
