package com.telleza.wxjm.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter that shows upload items as square tiles, followed by an "add" tile until there are
 * nine items. Each photo tile keeps its views in a PhotoViewHolder, and its delete button reports
 * through ItemClickListener to the PhotoDeleteListener.
 */
public class PhotoGridAdapter extends BaseListAdapter<UploadImageItem> {

    /**
     * Tile side = (screen width − 55dp) / 4. For example, 1080 px with 55dp = 165 px gives 915 / 4
     * = 228 px.
     */
    private int itemSize = (AppConfig
            .getScreenSize(context).x - DensityUtil.dipToPx(55.0F)) / 4;

    PhotoDeleteListener listener;
    /**
     * One LayoutParams object is shared by all tiles; it is declared after itemSize because field
     * initializers run in order.
     */
    private RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize,
            itemSize);

    public PhotoGridAdapter(Context c) {
        super(c);
    }

    @Override
    public int getCount() {
        // Adds one cell for the add tile, except at nine items: 3 items give 4 cells, and 9 give
        // 9.
        return super.getCount() == 9 ? super.getCount() : super
                .getCount() + 1;
    }

    public void setDeleteListener(PhotoDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<UploadImageItem> createItemList() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position equal to getItemCount() is the add tile; it is inflated fresh each time and
        // never recycled.
        if (position == getItemCount()) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_photo_item_add, parent, false);
            convertView.setLayoutParams(layoutParams);
        } else {
            PhotoViewHolder viewHolder = null;
            // A recycled view with no tag, such as the add tile, is not reused; a new photo view
            // is inflated instead.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (PhotoViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_photo_item_with_overlay, parent, false);
                convertView.setLayoutParams(layoutParams);
                viewHolder = new PhotoViewHolder(this, convertView);
            }

            UploadImageItem item = getItem(position);
            ImageLoader.display(context, item.path, viewHolder.imageView);
            if (item.uploading) {
            }
            // A new listener is set on every bind, so a recycled button always deletes the item
            // now shown.
            viewHolder.deleteButton.setOnClickListener(new ItemClickListener(this, item));
        }
        return convertView;
    }
}
