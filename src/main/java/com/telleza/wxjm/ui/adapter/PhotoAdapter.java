/*
 * Feeds a RecyclerView of photo groups followed by one footer row. On each bind, a group row shows
 * its date and gets a fresh ImageGridAdapter for its thumbnails, which reads this adapter's
 * context and itemWidth. It also gets a PhotoItemClickListener that opens the full-size viewer.
 * The photos are a private copy, which setPhotos replaces and addPhotos extends, and one extra
 * item is counted for the footer.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.personal.Photo;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible because ImageGridAdapter and PhotoItemClickListener use it.
     */
    Context context;

    private List<Photo> photos = null;

    private LayoutInflater inflater;

    // 图片ItemView的尺寸
    int itemWidth;

    // footer状态
    private int footerState = STATE_LOADING;

    // ListFooter状态
    // -------------------------------------------
    // 正在加载...
    public static final int STATE_LOADING = 1;
    // 已加载全部
    public static final int STATE_NO_MORE_TOPIC = 2;

    // 视图类型
    public static final int ITEM_VIEW_TYPE_PHOTO = 1;
    public static final int ITEM_VIEW_TYPE_FOOTER = 2;

    public PhotoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // 根据屏幕宽度计算出ImageView的宽度，每行显示4列
        int screenWidth = AppConfig.getScreenSize(context).x;
        // Gives four equal columns after subtracting 35dp. For example, if dp2px(35) is 105 on a
        // 1080-pixel-wide screen, then (1080 − 105) / 4 = 243 after integer division.
        this.itemWidth = (screenWidth - DensityUtil.dp2px(35.0F)) / 4;
    }

    public void setPhotos(List<Photo> photos) {
        // The same instance is ignored, and null does nothing beyond creating an empty list.
        // Otherwise the photos are copied in over the old ones and everything is redrawn.
        if (this.photos != photos) {
            if (this.photos == null) {
                this.photos = new ArrayList<Photo>();
            }
            if (photos != null) {
                if (this.photos.size() > 0) {
                    this.photos.clear();
                }

                this.photos.addAll(photos);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a page of photos before the footer; null is ignored.
     */
    public void addPhotos(List<Photo> photos) {
        if (photos != null) {
            if (this.photos == null) {
                this.photos = new ArrayList<Photo>();
            }

            this.photos.addAll(photos);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View convertView;
        // Any view type other than these two would give a null holder, but getItemViewType never
        // returns one.
        if (viewType == ITEM_VIEW_TYPE_PHOTO) {
            convertView = inflater.inflate(R.layout.photo_item, parent, false);
            holder = new PhotoHeaderViewHolder(this, convertView);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            convertView = inflater.inflate(R.layout.fragment_group_topic_list_item_footer, parent, false);
            holder = new PhotoFooterViewHolder(convertView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoHeaderViewHolder) {
            PhotoHeaderViewHolder headerHolder = (PhotoHeaderViewHolder) holder;
            // The footer comes after all photo rows, so a photo holder's position is a valid index
            // into photos.
            final Photo photo = photos.get(position);

            // A new grid adapter on each bind means a recycled row never keeps the previous
            // group's URLs.
            ImageGridAdapter imageAdapter = new ImageGridAdapter(this);
            headerHolder.photoGridView.setAdapter(imageAdapter);
            // 绑定监听器
            headerHolder.photoGridView.setOnItemClickListener(new PhotoItemClickListener(this, photo));

            // 设置分隔线的颜色
            if (position == 0) {
                headerHolder.divider.setBackgroundColor(Color.parseColor("#F7F7F7"));
            }

            // 显示日期
            headerHolder.dateView.setText(photo.create_time);

            // 显示缩略图
            // 调用setImageUrls就会调用notifyDataSetChanged，ImageView的宽高值才会被计算
            imageAdapter.setImageUrls(photo.image);

        } else if (holder instanceof PhotoFooterViewHolder) {
            PhotoFooterViewHolder footerHolder = (PhotoFooterViewHolder) holder;
            // The footer's text and progress follow the last state set with setFooterState.
            switch (footerState) {
                case STATE_LOADING:
                    footerHolder.progressView.setVisibility(View.VISIBLE);
                    footerHolder.messageView.setText("正在加载更多数据");
                    break;
                case STATE_NO_MORE_TOPIC:
                    // 隐藏进度条
                    footerHolder.progressView.setVisibility(View.GONE);
                    // 提示全部加载完毕
                    footerHolder.messageView.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 photos give 6 items, with the footer at position 5. An empty list shows only
        // the footer.
        return photos != null ? photos.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position + 1 == getItemCount()) {
            viewType = ITEM_VIEW_TYPE_FOOTER;
        } else {
            viewType = ITEM_VIEW_TYPE_PHOTO;
        }

        return viewType;
    }

    public int getPhotoCount() {
        return photos != null ? photos.size() : 0;
    }

    public void setFooterState(int state) {
        this.footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }
}
