/*
 * List adapter for the host posts of a live detail, built on BaseLoadMoreAdapter, which supplies
 * the item list, context and getItem. getItemView reuses a row's ZhiboItemViews tag when it can
 * and otherwise inflates the host-item layout. It then fills avatar, texts, icon choice and image
 * strip from one ZhiboDetail.Host. The quote field picks which icon shows and how the nickname
 * text is padded and offset.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.detail.ZhiboDetail;
import com.telleza.wxjm.log.DateFormatter;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HostListAdapter extends BaseLoadMoreAdapter<ZhiboDetail.Host> {

    private boolean hasMore2 = false;

    /**
     * Pixel sizes are converted once per adapter instance; quote 0 uses 10 dp padding and a 44 dp
     * right margin, any other quote uses 16 dp and 50 dp.
     */
    private int smallPadding = DensityUtil.dpToPx(16.0F);
    private int mediumMargin = DensityUtil.dpToPx(50.0F);
    private int tinyPadding = DensityUtil.dpToPx(10.0F);
    private int largeMargin = DensityUtil.dpToPx(44.0F);

    public HostListAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<ZhiboDetail.Host> createItemList() {
        return new ArrayList<>();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ZhiboItemViews zhiboItemViews = null;
        // A recycled view is reused only when its tag is this adapter's holder type; any other
        // view is replaced by a fresh inflation.
        if (convertView != null &&
                convertView.getTag() instanceof ZhiboItemViews) {
            zhiboItemViews = (ZhiboItemViews) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.partial_host_item, parent, false);
            zhiboItemViews = new ZhiboItemViews(this, convertView);
            convertView.setTag(zhiboItemViews);
        }

        final ZhiboDetail.Host host = getItem(position);
        // The separator line is hidden on the first row only, and it is set visible again on every
        // other row because rows are recycled.
        if (position == 0) {
            zhiboItemViews.headerLine.setVisibility(View.INVISIBLE);
        } else {
            zhiboItemViews.headerLine.setVisibility(View.VISIBLE);
        }

        // Falls back to the default host avatar when the user is missing or has no image URL, so a
        // recycled row never keeps an older avatar.
        if (host.user != null && !TextUtils.isEmpty(host.user.image)) {
            ImageLoader.displayWithPlaceholder(context, host.user.image,
                    zhiboItemViews.avatarView, R.drawable.icon_default_host_avatar);
        } else {
            zhiboItemViews.avatarView.setImageResource(R.drawable.icon_default_host_avatar);
        }

        // A new WRAP_CONTENT params object is made on every bind and replaces whatever params the
        // text had, so only the right margin set below survives.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Both icons are set explicitly in each branch, using INVISIBLE rather than GONE, so the
        // other icon still takes up its space in the row.
        if(host.quote == 0){
            zhiboItemViews.likeIcon.setVisibility(View.VISIBLE);
            zhiboItemViews.commentIcon.setVisibility(View.INVISIBLE);

            zhiboItemViews.timeText.setPadding(0,0,tinyPadding,0);
            layoutParams.setMargins(0,0,largeMargin,0);
            zhiboItemViews.timeText.setLayoutParams(layoutParams);
        }else{
            zhiboItemViews.likeIcon.setVisibility(View.INVISIBLE);
            zhiboItemViews.commentIcon.setVisibility(View.VISIBLE);

            zhiboItemViews.timeText.setPadding(0,0,smallPadding,0);
            layoutParams.setMargins(0,0,mediumMargin,0);
            zhiboItemViews.timeText.setLayoutParams(layoutParams);
        }

        zhiboItemViews.contentText.setText(DateFormatter.formatTime(host.time));
        zhiboItemViews.nameText.setText(String.valueOf(host.like));

        if(host.user != null && !TextUtils.isEmpty(host.user.nickname)){
            zhiboItemViews.timeText.setText(host.user.nickname);
        } else {
            zhiboItemViews.timeText.setText("");
        }

        zhiboItemViews.countText.setText(host.content);

        // The image strip is hidden for a null or empty list. Otherwise it gets the images and new
        // click listeners bound to this host on every bind, so a recycled row never points at an
        // earlier host.
        if (host.imgs != null && host.imgs.size() > 0) {
            zhiboItemViews.imagesView.setVisibility(View.VISIBLE);
            zhiboItemViews.imagesView.setImages(host.imgs);
            zhiboItemViews.imagesView.bindImages();
            zhiboItemViews.imagesView.setOnItemClickListener(new HostImageClickListener(this, host));
            zhiboItemViews.imagesView.setOnClickListener(new HostFirstImageClickListener(this,host));
        } else {
            zhiboItemViews.imagesView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
