/*
 * ViewPager adapter for previewing pictures that can be removed. setImages replaces the list and
 * removeImage drops one entry; both then call notifyDataSetChanged. Since getItemPosition never
 * keeps a page, every page is rebuilt after either change. createPage inflates a page, sets a tap
 * listener that refers back to this adapter, and starts a Glide load into a target that hides the
 * page's spinner when the image arrives.
 */
package com.telleza.wxjm.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.telleza.wxjm.R;
import com.telleza.wxjm.upload.UploadImageItem;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览与删除的 ViewPager 适配器，支持动态增删图片并刷新视图。
 */
class BigImageDeletePagerAdapter extends PagerAdapter {

    /**
     * The adapter owns this list. setImages copies into it, so later changes to the caller's list
     * are not seen here.
     */
    private ArrayList<UploadImageItem> images = new ArrayList<>();
    final BigImageViewDeletActivity owner;

    BigImageDeletePagerAdapter(BigImageViewDeletActivity owner) {
        this.owner = owner;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    /**
     * 设置图片列表并刷新视图。
     */
    public void setImages(List<UploadImageItem> list) {
        this.images.clear();
        if (list != null) {
            this.images.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 移除指定位置的图片并刷新视图。
     */
    public void removeImage(int pos) {
        // pos must be in 0..size-1, or ArrayList throws IndexOutOfBoundsException.
        this.images.remove(pos);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it do not call notifyDataSetChanged.
     */
    public ArrayList<UploadImageItem> getImages() {
        return this.images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * 创建单个图片预览页，含 PhotoView 加载和进度条。
     */
    public View createPage(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_big_image_pager_item_native, container, false);

        // A position outside the list returns the inflated page without loading an image or adding
        // the page to the container.
        if (position < 0 || position >= images.size()) {
            return view;
        }

        PhotoView photoView = (PhotoView) view.findViewById(R.id.big_image);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
        progressBar.setVisibility(View.VISIBLE);
        photoView.setOnViewTapListener(new ImagePreviewTapListener(this));

        if (position < images.size()) {
            // Glide.with(owner) ties the load to the owning activity's lifecycle.
            Glide.with(owner).load(images.get(position).path).into(new BigImageDeletePhotoLoadTarget(this, progressBar, photoView));
        } else {
            photoView.setImageResource(R.drawable.ic_add_picture);
        }

        // The page is added to the container here and removed in destroyItem.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same instance.
        return view == object;
    }

    // 支持图片删除后刷新所有ViewPager页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
