/*
 * Holds the views of the banner row at the top of TvLiveListAdapter: a container, a title, an
 * indicator line and an auto-scrolling pager. The constructor attaches the list adapter's single
 * shared bannerAdapter to the pager and gives it a click listener. TvLiveListAdapter calls
 * bindBanner after loading images, and TvLiveBannerPageListener keeps the title and the indicator
 * in step as pages change.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.ui.widget.AutoScrollViewPager;
import com.telleza.wxjm.ui.widget.RoundPointersLineView;

class BannerHolder extends RecyclerView.ViewHolder {

    final TvLiveListAdapter adapter;
    RelativeLayout bannerContainer;
    TextView titleText;
    RoundPointersLineView indicatorLine;
    AutoScrollViewPager pager;

    public BannerHolder(TvLiveListAdapter adapter, View container) {

        super(container);
        //轮播器的viewHolder的初始化
        this.adapter = adapter;
        bannerContainer = (RelativeLayout) container.findViewById(R.id.tv_banner_container);
        titleText = (TextView) container.findViewById(R.id.title_text);
        indicatorLine = (RoundPointersLineView) container.findViewById(R.id.line_view);
        pager = (AutoScrollViewPager) container.findViewById(R.id.auto_scroll_view_pager);

        pager.setScrollTime(2000);
        // The listener is set on the one FocusImagePagerAdapter owned by the list adapter, so
        // every banner holder works through that same pager adapter.
        adapter.bannerAdapter.setListener(new BannerItemClickListener(this, adapter));
        pager.setAdapter(adapter.bannerAdapter);

    }

    //该方法，用来绑定banner图片
    void bindBanner(FocusImagePagerAdapter adapter) {

        int imageCount = adapter.getImageCount();
        if (adapter != null && imageCount > 0) {
            // Draws one pointer per image with pointer 0 selected and shows image 0's title. This
            // matches the start page TvLiveListAdapter picks: 0, or a multiple of the image count.
            indicatorLine.setPointers(imageCount, 0);
            FocusImage image = adapter.getImage(0);

            //设置轮播器顶部标题文本
            titleText.setText(image.title);
        }
    }
}
