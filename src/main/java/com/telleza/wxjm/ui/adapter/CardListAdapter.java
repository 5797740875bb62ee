/*
 * Feeds a RecyclerView from an optional list of focus images, shown as one banner row, and a card
 * list, followed by a footer row whose text follows footerState. With focus images the banner is
 * at 0, cards at 1..n and the footer at n+1; without them cards are at 0..n-1 and the footer at n.
 * getItemCount, getItemViewType and onBindViewHolder must all apply this same mapping. Each card's
 * getCardType picks a layout and holder, and onBindViewHolder dispatches on the holder class to
 * one bind method per layout.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.data.model.card.BaseCard;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * 1: loading
     * 2: no more data
     */
    private int footerState = 1;


    boolean loadingMore = false;

    int pendingCount;

    /**
     * 卡片列表
     */
    private List<BaseCard> cards = null;

    /**
     * 焦点图集合数据
     */
    List<FocusImage> focusImages = null;

    /**
     * Package-visible so the click listeners in this package can launch screens from it;
     * FocusImageClickHandler casts it to Activity.
     */
    Context context;

    private LayoutInflater bannerInflater;

    /**
     * Created once in the constructor and reused on every banner bind; BannerPageListener reads
     * images and the image count from it.
     */
    FocusImagePagerAdapter bannerAdapter;

    /**
     * The listener last attached to a banner pager, kept so the next bind can remove it before
     * adding a fresh one.
     */
    private BannerPageListener bannerPageListener;

    OnItemClickListener itemListener;

    private LayoutInflater inflater;

    public CardListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        bannerAdapter = new FocusImagePagerAdapter(context);
        bannerInflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the cards with a copy of cardList and refreshes the whole list. Passing the list
     * already held, such as the one from getCards, does nothing. Passing null leaves the cards
     * unchanged and sends no refresh. After any call with a non-null list, cards is non-null, so
     * getItemCount stops returning 0 and the footer row appears even for an empty list.
     */
    public void setCards(List<BaseCard> cardList) {
        if (cards != cardList) {
            if (cards == null) {
                cards = new ArrayList<>();
            }

            if (cardList == null)
                return;

            if (cards.size() > 0)
                cards.clear();

            cards.addAll(cardList);
            notifyDataSetChanged();
        }
    }

    /**
     * Same copy-and-refresh rules as setCards. A non-empty result shifts every card down one
     * position to make room for the banner row. Copying in an empty list removes the banner row,
     * since the position mapping tests size() > 0.
     */
    public void setFocusImages(List<FocusImage> images) {
        if (focusImages != images) {
            if (focusImages == null) {
                focusImages = new ArrayList<>();
            }

            if (images == null)
                return;

            if (focusImages.size() > 0)
                focusImages.clear();

            focusImages.addAll(images);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list, not a copy; changes made through it show only after a notify
     * call, and handing it back to setCards is a no-op.
     */
    public List<BaseCard> getCards() {
        return cards;
    }

    /**
     * Adds the new cards after the existing ones and refreshes everything, which also moves the
     * footer to the new end; 10 cards plus 5 appended put the footer at position 15, or 16 with a
     * banner.
     */
    public void appendCards(List<BaseCard> cardList) {
        if (cardList == null)
            return;

        if (cards == null) {
            cards = new ArrayList<>();
        }
        cards.addAll(cardList);
        notifyDataSetChanged();
    }


    /**
     * Maps view types to layouts: 0 six-text, 1 two-image, 2 full item, 3 three-image, 4
     * image-text, 5 one-image, 6 and 7 collapsed, -2 banner, -1 footer title row. Any other type
     * falls back to the six-text layout, so an unexpected card type still gets a row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // create different kind of views
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.card_two_image_item,
                    parent, false);
            viewHolder = new TwoImageViewHolder(this,itemView);
        } else if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.card_six_text_item,
                    parent, false);
            viewHolder = new SixTextViewHolder(this,itemView);
        } else if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.card_full_item,
                    parent, false);
            viewHolder = new FullItemViewHolder(this,itemView);
        } else if (viewType == 3) {
            View itemView = inflater.inflate(R.layout.card_three_image_item,
                    parent, false);
            viewHolder = new ThreeImageViewHolder(this, itemView);
        } else if (viewType == 4) {
            View itemView = inflater.inflate(R.layout.card_image_text_item,
                    parent, false);
            viewHolder = new ImageTextViewHolder(this,itemView);
        } else if (viewType == 5) {
            View itemView = inflater.inflate(R.layout.card_one_image_item,
                    parent, false);
            viewHolder = new OneImageViewHolder(this,itemView);
        } else if (viewType == -2) {
            View itemView = inflater.inflate(R.layout.banner_item,parent, false);
            viewHolder = new BannerViewHolder(this,itemView);
        } else if (viewType == -1) {
            View itemView = inflater.inflate(R.layout.recyclerview_title_item,parent, false);
            viewHolder = new TitleViewHolder(itemView);
        } else if (viewType == 6 || viewType == 7) {

            View itemView = inflater.inflate(R.layout.card_collapsed_item,
                    parent, false);
            viewHolder = new CollapsedCardViewHolder(this,itemView);

        } else if (viewType == 8) {
            // Type 8 inflates the same layout as 6 and 7 but uses ImageCardViewHolder, so it is
            // bound by bindAdCard with its extra divider listener instead of bindSimpleCard.
            View itemView = inflater.inflate(R.layout.card_collapsed_item,
                    parent, false);
            viewHolder = new ImageCardViewHolder(this,itemView);

        } else {
            View itemView = inflater.inflate(R.layout.card_six_text_item,
                    parent, false);
            viewHolder = new SixTextViewHolder(this,itemView);
        }
        return viewHolder;
    }

    /**
     * Recovers the card for this position by undoing the banner offset; the banner and footer rows
     * leave card null, and their holders are bound without it. The first instanceof match decides
     * which bind method runs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BaseCard card = null;

        // Example with 3 cards and a banner: position 0 is the banner, 2 reads cards.get(1), and 4
        // is the footer.
        if (focusImages != null && focusImages.size() > 0) {
            if (position != 0 && position != cards.size() + 1) {
                card = cards.get(position - 1);
            }
        } else {
            if (position != cards.size()) {
                card = cards.get(position);
            }
        }

        if (holder instanceof TwoImageViewHolder) {
            bindNewsCard((TwoImageViewHolder)holder, card);
        } else if (holder instanceof CollapsedCardViewHolder) {
            bindSimpleCard((CollapsedCardViewHolder)holder,card);

        } else if (holder instanceof ImageCardViewHolder) {
            bindAdCard((ImageCardViewHolder)holder, card);
        } else if (holder instanceof SixTextViewHolder) {
            bindTextCard((SixTextViewHolder)holder,card);
        } else if (holder instanceof FullItemViewHolder) {
            bindActivityCard((FullItemViewHolder)holder,card);
        } else if (holder instanceof ThreeImageViewHolder) {
            bindMultiImageCard((ThreeImageViewHolder)holder, card);
        } else if (holder instanceof ImageTextViewHolder) {
            bindPhotoCard((ImageTextViewHolder)holder, card);
        } else if (holder instanceof OneImageViewHolder) {
            bindVideoCard((OneImageViewHolder)holder, card);
        } else if (holder instanceof BannerViewHolder) {
            final BannerViewHolder bannerHolder = (BannerViewHolder)holder;
            if (focusImages != null && !focusImages.isEmpty()) {
                bannerHolder.viewPager.setVisibility(View.VISIBLE);
                // A new click handler is set on each bind; it holds only this adapter, so
                // rebinding simply replaces it.
                bannerAdapter.setListener(new FocusImageClickHandler(this));
                bannerAdapter.setImages(focusImages);
                // A single image gets a pager that does not scroll, at 0. Several images get size
                // × 10000, a multiple of the count: 3 images give 30000, and 30000 % 3 = 0. This
                // lines up with the modulo BannerPageListener uses for the dot.
                if (focusImages != null && focusImages.size() == 1) {
                    bannerHolder.viewPager.setIsScroll(false);
                    bannerHolder.viewPager.setAdapter(bannerAdapter, 0);
                } else {
                    bannerHolder.viewPager.setIsScroll(true);
                    bannerHolder.viewPager.setAdapter(bannerAdapter, focusImages.size() * 10000);
                }
                bannerHolder.bindBanner(bannerHolder.viewPager, bannerAdapter);
                // The previous listener is removed before a new one is added, so rebinding does
                // not stack listeners on the pager; the field keeps only the latest.
                bannerHolder.viewPager.removeOnPageChangeListener(bannerPageListener);
                bannerPageListener = new BannerPageListener(this,bannerHolder);
                bannerHolder.viewPager.addOnPageChangeListener(bannerPageListener);
            } else {
                bannerHolder.viewPager.setVisibility(View.GONE);
            }
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder)holder;
            // State 1 shows the loading text with its divider and 2 the no-more-data text without
            // it; any other value leaves the row as it was last bound.
            switch(footerState) {
                case 1:
                    // Loading
                    titleViewHolder.divider.setVisibility(View.VISIBLE);
                    titleViewHolder.titleView.setText("正在加载更多数据");
                    break;
                case 2:
                    // no more data
                    titleViewHolder.divider.setVisibility(View.GONE);
                    titleViewHolder.titleView.setText("没有更多数据了");
                    break;
               default:
                    break;

            }
        }
    }

    /**
     * The last position is always the footer (-1), checked first so it never indexes into cards.
     * With focus images position 0 is the banner (-2). Other positions return the card's own
     * getCardType, shifted by one when the banner is present.
     */
    @Override
    public int getItemViewType(int position) {
        int totalCount = getItemCount();
        if (position + 1 == totalCount) {
            return -1;
        }
        if (focusImages != null && focusImages.size() > 0) {
            return position == 0 ? -2 : cards.get(position - 1)
                    .getCardType();
        } else {
            return cards.get(position).getCardType();
        }
    }

    /**
     * Adds one for the footer and one more for the banner when focus images exist; 3 cards give 4,
     * or 5 with a banner. While cards is still null the count is 0, so neither banner nor footer
     * appears, even if focus images are set.
     */
    @Override
    public int getItemCount() {

        if (cards != null) {
            if (focusImages != null && focusImages.size() > 0)
                return 2+cards.size();
            return 1+cards.size();
        } else {
            return 0;
        }
    }

    /**
     * Only stores the value; the footer text changes on its next bind, so a notify call is needed
     * for it to show at once.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Counts cards only, excluding banner and footer rows; 0 before any cards are set.
     */
    public int getCardCount() {
        return cards!=null?cards.size():0;
    }


    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * Fills the two-image row: title, source, first image, and a second image view shown only for
     * card type 4. The tag rule is shared by the other bind methods. With no tags, the views count
     * plus "阅读" is shown instead. With two or more, tag 0 goes to titleText and tag 1 to
     * subtitleText, and later tags are ignored. With exactly one, titleText is hidden and that tag
     * goes to subtitleText. A null tag entry hides its view, and every branch sets visibility
     * because rows are recycled between cards.
     */
    private void bindNewsCard(TwoImageViewHolder holder, BaseCard card) {

        holder.timeText.setText(card.getTitle());
        holder.countText.setText(card.getSrc());
        // Without an image the loader is still called, with an empty path, instead of skipping the
        // call for this view.
        if (card.getImage() != null && !card.getImage().isEmpty())
            ImageLoader.load(context, card.getImage(), holder.imageView1);
        else
            ImageLoader.load(context, "", holder.imageView1);
        if (card.getType() == 4) {
            holder.imageView2.setVisibility(View.VISIBLE);
        } else
            holder.imageView2.setVisibility(View.GONE);
        if (card.getTags() == null || card.getTags().size() == 0) {
            holder.titleText.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(card.getViews() + "阅读");
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);
            // Each shown tag view gets its border color as a width-1 stroke on its background,
            // which must be a GradientDrawable for the cast, and its font color as text color;
            // both strings go through Color.parseColor.
            if (card.getTags().size() > 1) {
                if (card.getTags().get(0) == null) {
                    holder.titleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.titleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.titleText.setText(card.getTags().get(0).name);
                    holder.titleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }

                if (card.getTags().get(1) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(1).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(1).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(1).getFont_color()));
                }


            } else {
                holder.titleText.setVisibility(View.GONE);
                if (card.getTags().get(0) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(0).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }
            }


        }
    }

    /**
     * Same tag rule as bindNewsCard; the extra text shows the image count plus "张" for card type 3
     * and the card's description otherwise.
     */
    private void bindTextCard(SixTextViewHolder holder, BaseCard card) {

        holder.timeText.setText(card.getTitle());
        if (card.getType() == 3)
            holder.extraText.setText(card.getImg_num() + "张");
        else
            holder.extraText.setText(card.getDesc());
        holder.countText.setText(card.getSrc());
        if (card.getTags() == null || card.getTags().size() == 0) {
            holder.titleText.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(card.getViews() + "阅读");
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);
            if (card.getTags().size() > 1) {
                if (card.getTags().get(0) == null) {
                    holder.titleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.titleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.titleText.setText(card.getTags().get(0).name);
                    holder.titleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }

                if (card.getTags().get(1) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(1).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(1).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(1).getFont_color()));
                }


            } else {
                holder.titleText.setVisibility(View.GONE);
                if (card.getTags().get(0) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(0).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }
            }


        }

    }

    /**
     * Hides the image when the card has none. The click listener is set only for a non-empty url
     * and cleared otherwise, so a recycled row never keeps the previous card's listener.
     */
    private void bindSimpleCard(CollapsedCardViewHolder holder, BaseCard card) {

        holder.titleView.setText(card.getTitle());
        if (!TextUtils.isEmpty(card.getImage())) {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(context, card.getImage(), holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card.url)) {
            holder.itemView.setOnClickListener(new CardClickListener(this,card));
        } else {
            holder.itemView.setOnClickListener(null);
        }

    }

    /**
     * Always loads the image and always gives the divider a BaseCardClickListener; the whole row
     * gets a WebCardClickListener only when the url is non-empty, and its listener is cleared
     * otherwise.
     */
    private void bindAdCard(ImageCardViewHolder holder, BaseCard card) {

        holder.titleView.setText(card.getTitle());

        ImageLoader.load(context, card.getImage(), holder.imageView);
        holder.divider.setOnClickListener(new BaseCardClickListener(this,card));

        if (!TextUtils.isEmpty(card.url)) {
            holder.itemView.setOnClickListener(new WebCardClickListener(this,card));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }


    /**
     * Shows the title only when it is non-empty. For card type 9 the count text reads "参与人数：" plus
     * the views count, and status 1, 2 or 3 shows image3, image2 or image4 respectively; any other
     * status changes none of them. Other types hide all three and show the source. Tags follow the
     * shared rule, using nameText and descText for title and subtitle.
     */
    private void bindActivityCard(FullItemViewHolder holder, BaseCard card) {

        if (card.getTitle() != null && !"".equals(card.getTitle())) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(card.getTitle());
        } else
            holder.titleText.setVisibility(View.GONE);

        if (card.getType() == 9) {
            holder.countText.setText("参与人数：" + card.getViews());

            if (card.status == 1) {

                holder.image2.setVisibility(View.GONE);
                holder.image3.setVisibility(View.VISIBLE);
                holder.image4.setVisibility(View.GONE);
            } else if (card.status == 2) {

                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.GONE);
                holder.image4.setVisibility(View.GONE);

            } else if (card.status == 3) {

                holder.image2.setVisibility(View.GONE);
                holder.image3.setVisibility(View.GONE);
                holder.image4.setVisibility(View.VISIBLE);

            }

        } else {

            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
            holder.image4.setVisibility(View.GONE);
            holder.countText.setText(card.getSrc());
        }

        if (card.getImage() != null && !card.getImage().isEmpty())
            ImageLoader.load(context, card.getImage(), holder.image1);
        else
            ImageLoader.load(context, "", holder.image1);
        if (card.getTags() == null || card.getTags().size() == 0) {
            holder.nameText.setVisibility(View.GONE);
            holder.descText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(card.getViews() + "阅读");
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.GONE);

            if (card.getTags().size() > 1) {
                if (card.getTags().get(0) == null) {
                    holder.nameText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.nameText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.nameText.setText(card.getTags().get(0).name);
                    holder.nameText.setTextColor(Color.parseColor(card.getTags().get(0).getBorder_color()));
                }

                if (card.getTags().get(1) == null) {
                    holder.descText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.descText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(1).getBorder_color()));
                    holder.descText.setText(card.getTags().get(1).name);
                    holder.descText.setTextColor(Color.parseColor(card.getTags().get(1).getFont_color()));
                }


            } else {
                holder.nameText.setVisibility(View.GONE);
                if (card.getTags().get(0) == null) {
                    holder.descText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.descText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.descText.setText(card.getTags().get(0).name);
                    holder.descText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }
            }

        }

    }

    /**
     * Loads up to the first three image urls into the three views, giving an empty path to each
     * view past the list's end. Two urls fill views 1 and 2 and give view 3 an empty path; a null
     * or empty list gives all three one. Type 3 shows the image count plus "张" instead of the
     * source.
     */
    private void bindMultiImageCard(ThreeImageViewHolder holder, BaseCard card) {

        holder.timeText.setText(card.getTitle());
        if (card.getType() == 3)
            holder.countText.setText(card.getImg_num() + "张");
        else
            holder.countText.setText(card.getSrc());
        if (card.getImages() != null && !card.getImages().isEmpty()) {
            ImageLoader.load(context, card.getImages().get(0), holder.imageView1);
            if (card.getImages().size() < 2) {
                ImageLoader.load(context, "", holder.imageView2);
            } else {
                ImageLoader.load(context, card.getImages().get(1), holder.imageView2);
            }
            if (card.getImages().size() < 3) {
                ImageLoader.load(context, "", holder.imageView3);
            } else {
                ImageLoader.load(context, card.getImages().get(2), holder.imageView3);
            }

        } else {
            ImageLoader.load(context, "", holder.imageView1);
            ImageLoader.load(context, "", holder.imageView2);
            ImageLoader.load(context, "", holder.imageView3);
        }
        if (card.getTags() == null || card.getTags().size() == 0) {
            holder.titleText.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(card.getViews() + "阅读");
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);

            if (card.getTags().size() > 1) {
                if (card.getTags().get(0) == null) {
                    holder.titleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.titleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.titleText.setText(card.getTags().get(0).name);
                    holder.titleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }

                if (card.getTags().get(1) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(1).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(1).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(1).getFont_color()));
                }


            } else {
                holder.titleText.setVisibility(View.GONE);
                if (card.getTags().get(0) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(0).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }
            }

        }

    }

    /**
     * The count text with "张" is set only when the card has an image; without one the count text
     * is left untouched and the image view gets an empty path.
     */
    private void bindPhotoCard(ImageTextViewHolder holder, BaseCard card) {

        holder.timeText.setText(card.getTitle());

        if (card.getImage() != null && !card.getImage().isEmpty()) {
            holder.countText.setText(card.getImg_num() + "张");
            ImageLoader.load(context, card.getImage(), holder.imageView);

        } else {
            ImageLoader.load(context, "", holder.imageView);

        }
        if (card.getTags() == null || card.getTags().size() == 0) {
            holder.titleText.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(card.getViews() + "阅读");
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);

            if (card.getTags().size() > 1) {
                if (card.getTags().get(0) == null) {
                    holder.titleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.titleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.titleText.setText(card.getTags().get(0).name);
                    holder.titleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }

                if (card.getTags().get(1) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(1).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(1).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(1).getFont_color()));
                }


            } else {
                holder.titleText.setVisibility(View.GONE);
                if (card.getTags().get(0) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(0).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }
            }

        }

    }

    /**
     * Shows the duration in the count text and the single image, then applies the shared tag rule.
     */
    private void bindVideoCard(OneImageViewHolder holder, BaseCard card) {

        holder.timeText.setText(card.getTitle());
        holder.countText.setText(card.getDuration());

        if (card.getImage() != null && !card.getImage().isEmpty())
            ImageLoader.load(context, card.getImage(), holder.imageView);
        else
            ImageLoader.load(context, "", holder.imageView);
        if (card.getTags() == null || card.getTags().size() == 0) {
            holder.titleText.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(card.getViews() + "阅读");
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);

            if (card.getTags().size() > 1) {
                if (card.getTags().get(0) == null) {
                    holder.titleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.titleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.titleText.setText(card.getTags().get(0).name);
                    holder.titleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }

                if (card.getTags().get(1) == null) {

                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(1).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(1).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(1).getFont_color()));
                }


            } else {
                holder.titleText.setVisibility(View.GONE);
                if (card.getTags().get(0) == null) {
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable) holder.subtitleText.getBackground()).setStroke(1, Color.parseColor(card.getTags().get(0).getBorder_color()));
                    holder.subtitleText.setText(card.getTags().get(0).name);
                    holder.subtitleText.setTextColor(Color.parseColor(card.getTags().get(0).getFont_color()));
                }
            }

        }
    }

}
