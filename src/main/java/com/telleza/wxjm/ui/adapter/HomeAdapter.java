/*
 * Feeds the home RecyclerView a fixed layout: a banner at position 0, a horizontal channel strip
 * at 1, a tag row at 2, a header at 3, then one row per shop and a trailing load-state footer. The
 * setters copy incoming lists into the adapter's own lists. Only setShops and addShops notify this
 * adapter, while setChannels notifies the nested channel adapter instead. getItemViewType maps
 * positions to types, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * dispatches on the holder's class, offsetting shop positions by four. setLoadState does not
 * notify, so the footer text changes only once the caller notifies and the footer is bound again.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.CityLifeShop;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.data.model.LifeChannel;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; they only need
     * to differ from one another.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_TAGS = 2;
    private static final int TYPE_SHOP = 3;
    private static final int TYPE_FOOTER = 4;
    private static final int TYPE_HEADER = 5;
    private static final int TYPE_BANNER = 6;

    /**
     * Footer states passed to setLoadState; any other value leaves the footer text as it was last
     * bound.
     */
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_NO_MORE_DATA = 2;

    LayoutInflater inflater;
    /**
     * One channel adapter is reattached on every bind of the channel strip, so setChannels only
     * has to notify it.
     */
    private ChannelAdapter channelAdapter;
    /**
     * A single listener instance, so the remove-then-add in the banner bind can find and drop the
     * earlier registration.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener(this);
    private int loadState = LOAD_STATE_LOADING;
    List<LifeChannel> channels;
    /**
     * Page the banner pager is moved to on each bind; it starts at the first page.
     */
    int currentBannerPage = 0;
    private List<CityLifeShop> shops = null;
    List<LifeChannel> tagList = null;
    private List<FocusImage> focusImages = null;

    Context context;

    public HomeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.channelAdapter = new ChannelAdapter(this);
    }

    public void setShops(List<CityLifeShop> shops) {
        // The identity check compares against the adapter's own copy, so it only matches when the
        // caller passes back this adapter's list, which would otherwise be cleared before being
        // copied into itself.
        if (this.shops == shops) return;

        // The list is created before the null check, so setShops(null) on a fresh adapter leaves
        // an empty list and getItemCount goes from 4 to 5 without a notify.
        if (this.shops == null) {
            this.shops = new ArrayList<CityLifeShop>();
        }

        if (shops == null) return;

        // Contents are replaced, not the reference, so later changes to the caller's list do not
        // reach the adapter.
        if (this.shops.size() > 0) this.shops.clear();

        this.shops.addAll(shops);

        notifyDataSetChanged();
    }

    public void setFocusImages(List<FocusImage> focusImages) {
        // Same copy pattern as setShops but with no notify; the pager adapter receives the images
        // the next time the banner row is bound.
        if (this.focusImages == focusImages) return;

        if (this.focusImages == null) {
            this.focusImages = new ArrayList<FocusImage>();
        }

        if (focusImages == null) return;

        if (this.focusImages.size() > 0) this.focusImages.clear();

        this.focusImages.addAll(focusImages);
    }

    /**
     * Same copy pattern, no notify; a new tag adapter is built from tagList on every bind of the
     * tag row.
     */
    public void setTagList(List<LifeChannel> tags) {
        if (this.tagList == tags) return;

        if (tagList == null) {
            tagList = new ArrayList<LifeChannel>();
        }

        if (tags == null) return;

        if (tagList.size() > 0) tagList.clear();

        tagList.addAll(tags);
    }

    /**
     * Appends a page rather than replacing; a null page is ignored, and the first page creates the
     * list.
     */
    public void addShops(List<CityLifeShop> shops) {
        if (shops == null) return;

        if (this.shops == null) {
            this.shops = new ArrayList<CityLifeShop>();
        }

        this.shops.addAll(shops);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each view type gets its own layout and holder class, which onBindViewHolder later tells
        // apart with instanceof.
        if (viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.strategy_twoimage_item, parent, false);
            holder = new NestedListViewHolder(this, itemView);
        } else if (viewType == TYPE_BANNER) {
            View itemView = inflater.inflate(R.layout.life_banner, parent, false);
            holder = new CityLifeBannerViewHolder(this, itemView);
        } else if (viewType == TYPE_TAGS) {
            View itemView = inflater.inflate(R.layout.strategy_tag_item, parent, false);
            holder = new TagViewHolder(this, itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = inflater.inflate(R.layout.life_channel_list, parent, false);
            holder = new CityLifeHeaderViewHolder(this, itemView);
        } else if (viewType == TYPE_SHOP) {
            View itemView = inflater.inflate(R.layout.strategy_zhibo_item, parent, false);
            holder = new ZhiboDetailViewHolder(this, itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.footer_layout, parent, false);
            holder = new SectionViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ZhiboDetailViewHolder) {
            // Shop rows follow banner, strip, tags and header, so position 4 reads shops.get(0).
            CityLifeShop shop = shops.get(position - 4);
            bindShopItem((ZhiboDetailViewHolder) holder, shop);
        } else if (holder instanceof CityLifeBannerViewHolder) {
            CityLifeBannerViewHolder bannerViewHolder = (CityLifeBannerViewHolder) holder;
            // The pager is reconfigured on every bind: two pages are kept alive on each side,
            // pages are separated by an 8dp margin, and the pager is shifted 20dp along x.
            bannerViewHolder.bannerPager.setAdapter(bannerViewHolder.pagerAdapter);
            bannerViewHolder.bannerPager.setOffscreenPageLimit(2);
            bannerViewHolder.bannerPager.setPageMargin(DensityUtil.dpToPx(8.0F));
            bannerViewHolder.bannerPager.setTranslationX(DensityUtil.dpToPx(20.0F));
            bannerViewHolder.pagerAdapter.setFocusImages(focusImages);
            // Scrolling is turned off only for exactly one image; a null or empty list leaves it
            // on.
            if (focusImages != null && focusImages.size() == 1) {
                bannerViewHolder.bannerPager.setIsScroll(false);
            } else {
                bannerViewHolder.bannerPager.setIsScroll(true);
            }
            bannerViewHolder.bannerPager.setCurrentItem(currentBannerPage);
            // Removing before adding keeps a rebound banner from registering the same listener
            // twice.
            bannerViewHolder.bannerPager.removeOnPageChangeListener(pageChangeListener);
            bannerViewHolder.bannerPager.addOnPageChangeListener(pageChangeListener);
        } else if (holder instanceof NestedListViewHolder) {
            NestedListViewHolder twoimageView = (NestedListViewHolder) holder;
            // A fresh horizontal layout manager is set on each bind, while the same channel
            // adapter is reattached.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            twoimageView.recyclerView.setLayoutManager(layoutManager);
            twoimageView.recyclerView.setAdapter(channelAdapter);
        } else if (holder instanceof TagViewHolder) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            // The tag adapter and click listener are rebuilt on each bind from the current
            // tagList.
            tagViewHolder.tagLayout.setAdapter(new ChannelTagAdapter(this, tagList));
            tagViewHolder.tagLayout.setOnTagClickListener(new StrategyTagClickListener(this));
        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // No-more-data also hides the divider next to the message.
            switch (loadState) {
                case LOAD_STATE_LOADING:
                    sectionViewHolder.titleText.setText("正在加载更多数据");
                    break;
                case LOAD_STATE_NO_MORE_DATA:
                    sectionViewHolder.divider.setVisibility(View.GONE);
                    sectionViewHolder.titleText.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = TYPE_ITEM;
        // The footer test runs first, so when shops is null (4 rows) position 3 becomes the footer
        // and the header row is not shown.
        if ((position + 1) == getItemCount()) {
            itemViewType =  TYPE_FOOTER;
        } else if (position == 0) {
            itemViewType = TYPE_BANNER;
        } else if (position == 1) {
            itemViewType = TYPE_ITEM;
        } else if (position == 2) {
            itemViewType = TYPE_TAGS;
        } else if (position == 3) {
            itemViewType = TYPE_HEADER;
        } else {
            itemViewType = TYPE_SHOP;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // With a shop list the rows are banner, strip, tags, header, shops, footer, for example 3
        // shops give 8 rows with the footer at 7; without one there are 4 rows.
        return (shops != null) ? (shops.size() + 5) : 4;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Counts only shop rows, unlike getItemCount, which adds the fixed rows.
     */
    public int getShopCount() {
        return (shops != null) ? shops.size() : 0;
    }

    private void bindShopItem(ZhiboDetailViewHolder viewHolder, CityLifeShop item) {
        viewHolder.nameText.setText(item.nickname);
        // An empty tag makes the address view INVISIBLE, so it keeps its space, whereas an empty
        // desc removes the time view with GONE.
        if (TextUtils.isEmpty(item.tag)) {
            viewHolder.addressText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.addressText.setVisibility(View.VISIBLE);
        }
        viewHolder.addressText.setText(item.tag);
        // Concatenating with an empty string hands setText a CharSequence, never the int
        // resource-id overload.
        viewHolder.dateText.setText(item.love + "");
        viewHolder.titleText.setText(item.title);
        if (item.desc == null || item.desc.equals("")) {
            viewHolder.timeText.setVisibility(View.GONE);
        } else {
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(item.desc);
        }
        // The divider is shown only with a merchant title, and priceText is written only in that
        // case.
        if (!TextUtils.isEmpty(item.merchant_title)) {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.priceText.setText(item.merchant_title);
        } else {
            viewHolder.dividerView.setVisibility(View.GONE);
        }
        viewHolder.footerView.setVisibility(View.VISIBLE);
        // Joins channel name and distance with two spaces, falls back to whichever one is present,
        // and hides the footer row when both are empty.
        if (!TextUtils.isEmpty(item.chan_name) && !TextUtils.isEmpty(item.distance)) {
            viewHolder.originText.setText(item.chan_name + "  " + item.distance);
        } else if (!TextUtils.isEmpty(item.chan_name)) {
            viewHolder.originText.setText(item.chan_name);
        } else if (!TextUtils.isEmpty(item.distance)) {
            viewHolder.originText.setText(item.distance);
        } else {
            viewHolder.footerView.setVisibility(View.GONE);
        }

        // name_image goes through loadAvatar into coverImage, and image goes through loadImage
        // into avatarImage.
        ImageLoader.loadAvatar(context, item.name_image, viewHolder.coverImage);
        ImageLoader.loadImage(context, item.image, viewHolder.avatarImage);

        // A new listener per bind captures the current item, so a recycled row opens the shop it
        // now shows.
        viewHolder.headerView.setOnClickListener(new StrategyShopClickListener(this, item));
    }

    public void setChannels(List<LifeChannel> channels) {
        // Channels feed the nested strip, so this notifies channelAdapter rather than the outer
        // list.
        if (this.channels == channels) return;

        if (this.channels == null) {
            this.channels = new ArrayList<LifeChannel>();
        }

        if (channels == null) return;

        if (this.channels.size() > 0) this.channels.clear();

        this.channels.addAll(channels);

        channelAdapter.notifyDataSetChanged();
    }

}
