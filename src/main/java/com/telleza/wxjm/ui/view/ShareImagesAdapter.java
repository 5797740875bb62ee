/*
 * List adapter over a snapshot of the owner view's MultipleImage list. getView reuses a recycled
 * row that carries a holder tag, or inflates item_content_image and tags it. It then loads the
 * item's image field into the row through ImageLoader.
 */
package com.telleza.wxjm.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.MultipleImage;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

final class ShareImagesAdapter extends BaseAdapter {
	final ShareContentImagesView owner;
    /**
     * Filled once in the constructor by addAll, so changes made later to owner.images do not show
     * here.
     */
    List<MultipleImage> images = new ArrayList<MultipleImage>();

    public ShareImagesAdapter(ShareContentImagesView owner) {
        super();
        this.owner = owner;
        images.addAll(owner.images);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public MultipleImage getImage(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareImageViewHolder holder = null;
        // A recycled view whose tag is not a ShareImageViewHolder is discarded, and a fresh row is
        // inflated.
        if (convertView != null && convertView.getTag() instanceof ShareImageViewHolder) {
            holder = (ShareImageViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.item_content_image, parent, false);
            holder = new ShareImageViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        // This indexes directly, unlike getImage, so it relies on the list only asking for
        // positions below getCount.
        MultipleImage item = images.get(position);
        ImageLoader.load(owner.context, item.image, holder.image);
        return convertView;
    }

}
