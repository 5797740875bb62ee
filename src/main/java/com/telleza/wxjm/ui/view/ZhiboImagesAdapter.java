/*
 * List adapter over a snapshot of the owner view's image strings. getView reuses a recycled row
 * that carries a holder tag, or inflates item_content_image and tags it. It then passes the string
 * for that position to ImageLoader to fill the row.
 */
package com.telleza.wxjm.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telleza.wxjm.R;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

final class ZhiboImagesAdapter extends BaseAdapter {
	final ZhiboContentImagesView owner;
    /**
     * Filled once in the constructor by addAll, so changes made later to owner.images do not show
     * here.
     */
    List<String> items = new ArrayList<String>();

    public ZhiboImagesAdapter(ZhiboContentImagesView owner) {
        super();
        this.owner = owner;
        items.addAll(owner.images);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getItemPath(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getItemPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhiboImageViewHolder holder = null;
        // A recycled view whose tag is not a ZhiboImageViewHolder is discarded, and a fresh row is
        // inflated.
        if (convertView != null && convertView.getTag() instanceof ZhiboImageViewHolder) {
            holder = (ZhiboImageViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.item_content_image, parent, false);
            holder = new ZhiboImageViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        // This indexes directly, unlike getItemPath, so it relies on the list only asking for
        // positions below getCount.
        String item = items.get(position);
        ImageLoader.load(owner.context, item, holder.image);
        return convertView;
    }

}
