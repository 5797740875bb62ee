/*
 * Supplies the thumbnail cells of one photo group's grid. It keeps its own copy of a list of image
 * URLs, sizes each cell to a square of the owning PhotoAdapter's itemWidth with a small right
 * margin, and hands each URL to ImageLoader. PhotoAdapter makes one per bound row and fills it
 * through setImageUrls, which triggers the redraw.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组照片的缩略图
 */
class ImageGridAdapter extends BaseAdapter {

    /**
     * Gives access to the shared context and the precomputed cell width.
     */
    final PhotoAdapter owner;

    // GridView图片资源
    // 预览图会按顺序添加
    // 可能为null值，所以直接调setImageUrls()设置
    private List<String> imageUrls;

    ImageGridAdapter(PhotoAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public Object getItem(int i) {
        return getImageUrl(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // A recycled view is reused only if its tag holds one of these holders; otherwise a fresh
        // cell is inflated and tagged.
        if (convertView != null && convertView.getTag() instanceof ImageViewHolder) {
            holder = (ImageViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.group_topic_dialog_image_item, parent, false);
            holder = new ImageViewHolder(this, convertView);
            //用于重用；
            convertView.setTag(holder);
        }

        // 计算ImageView宽高，确保屏幕平均分成4列
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(owner.itemWidth, owner.itemWidth);
        // 设置ImageView右外边距
        params.setMargins(0, 0, DensityUtil.dp2px(2.0F), 0);
        // 设置ImageView宽高
        holder.imageView.setLayoutParams(params);
        String imageUrl = getImageUrl(position);

        // 加载缩略图
        ImageLoader.displayImage(owner.context, imageUrl, holder.imageView);

        return convertView;
    }

    public void setImageUrls(List<String> imageUrls) {
        // Passing the same list instance does nothing. A null list leaves the contents as they
        // are, apart from creating an empty list the first time. Otherwise the URLs are copied, so
        // later changes to the caller's list don't show here.
        if (this.imageUrls != imageUrls) {
            if (this.imageUrls == null) {
                this.imageUrls = new ArrayList<String>();
            }
            if (imageUrls != null) {
                if (this.imageUrls.size() > 0) {
                    this.imageUrls.clear();
                }

                this.imageUrls.addAll(imageUrls);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    public String getImageUrl(int position) {
        String imageUrl;
        // Positions past the end give null rather than throwing.
        if (position < imageUrls.size()) {
            imageUrl = imageUrls.get(position);
        } else {
            imageUrl = null;
        }
        return imageUrl;
    }
}
