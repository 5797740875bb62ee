/*
 * Shows a special's detail in a RecyclerView as one header row, one row per news item and one
 * footer row. setDetail copies the news into the adapter's own list and refreshes. getItemViewType
 * maps each position to a header, footer, image news or text news row, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it, shifting news positions down by one for the
 * header. The header's follow button is wired by detail.is_follow, and onFollowSuccess sets that
 * flag and rebinds.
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
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.detail.SpecialDetail;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailAdapter extends RecyclerView.Adapter {

    /**
     * Read by the click listeners for toasts and for the login check.
     */
    Context context;

    /**
     * Receives row clicks and follow requests; while it is null, neither is reported.
     */
    OnItemActionListener itemListener;
    private LayoutInflater inflater;

    /**
     * onBindViewHolder reads detail and detail.user without null checks, so setDetail must run
     * before the header is bound.
     */
    SpecialDetail detail;
    /**
     * Chooses only the footer text: 1 shows the loading message, and 2 hides the spinner and shows
     * the end message. Any other value leaves the footer text unchanged.
     */
    private int viewType = 1;
    /**
     * The adapter's own copy of the news. It stays null until setNews first runs, and while it is
     * null or empty, getItemCount reports only the header and the footer.
     */
    private List<SpecialDetail.News> news = null;

    public SpecialDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * detail must be non-null, because its news field is read directly.
     */
    public void setDetail(SpecialDetail detail) {
        this.detail = detail;
        setNews(detail.news);
    }

    private void setNews(List<SpecialDetail.News> news) {
        // Passing back the list returned by getNews does nothing, because this.news is always a
        // list that this adapter created.
        if (this.news == news) {
            return;
        }
        if (this.news == null) {
            this.news = new ArrayList<>();
        }
        // A null incoming list keeps the current news and triggers no refresh; otherwise the
        // contents are replaced and every row is rebound.
        if (news != null) {
            if (this.news.size() > 0) {
                this.news.clear();
            }
            this.news.addAll(news);
            notifyDataSetChanged();
        }
    }
    /**
     * Any non-null result counts as success: is_follow becomes 1, a toast is shown, and the full
     * refresh rebinds the header in its followed style. A null result changes nothing.
     */
    public void onFollowSuccess(String result) {
        if (result != null) {
            if (detail != null) {
                try {
                    detail.is_follow = 1;
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
            notifyDataSetChanged();
        }
    }

    public List<SpecialDetail.News> getNews() {
        return news;
    }

    // position 0 is the header, the last position is the footer
    @Override
    public int getItemViewType(int position) {
        // Example with three news items: the count is 5, so position 0 is the header (1) and
        // position 4 is the footer (2). Positions 1 to 3 map to news 0 to 2, typed 3 when image
        // has text and 4 when it is empty. With no news the count is 2, and news is never read.
        if (position == 0) {
            return 1;
        } else if (position + 1 == getItemCount()) {
            return 2;
        }else if (TextUtils.isEmpty(news.get(position - 1).image)) {
            return 4;
        } else {
            return 3;
        }
    }

    /**
     * Type 1 inflates the header, 2 the loading footer, 3 the image news layout and 4 the text
     * news layout; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 1) {
            View view = inflater.inflate(R.layout.special_detail_header, parent, false);
            holder = new SpecialHeaderHolder(this, view);
        }
        else if (viewType == 3) {
            View view = inflater.inflate(R.layout.special_detail_news_item_image_desc, parent, false);
            holder = new NewsImageDescHolder(this, view);
        }
        else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_list_footer, parent, false);
            holder = new LoadingFooterHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.special_detail_news_item_desc, parent, false);
            holder = new NewsTextDescHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type, and news rows read their
        // item at position - 1 because of the header.
        if (holder instanceof NewsTextDescHolder) {
            bindTextNews((NewsTextDescHolder) holder, news.get(position - 1));
        }
        else if (holder instanceof NewsImageDescHolder) {
            bindImageNews((NewsImageDescHolder) holder, news.get(position - 1));
        }
        else if (holder instanceof SpecialHeaderHolder) {
            SpecialHeaderHolder headerHolder = (SpecialHeaderHolder) holder;
            ImageLoader.Loader.loadImage(context, detail.image, headerHolder.avatarImage);
            ImageLoader.Loader.loadAvatar(context, detail.user.image, headerHolder.userImage, R.drawable.image_icon_tx_m);
            headerHolder.nickname.setText(detail.user.nickname);
            headerHolder.createTime.setText(detail.create_time);
            headerHolder.level.setText(detail.user.level);
            // The text, colour, background and click listener are all reset on each bind, so a
            // recycled header never keeps the handler of the other state.
            if (detail.is_follow == 1) {
                headerHolder.followButton.setText("已关注");
                headerHolder.followButton.setTextColor(Color.parseColor("#999999"));
                headerHolder.followButton.setOnClickListener(new SpecialAlreadyFollowedListener(this));
                headerHolder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_rect_gray_solid));
            } else {
                headerHolder.followButton.setText("+关注");
                headerHolder.followButton.setTextColor(Color.WHITE);
                headerHolder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_rect_orange_solid));
                headerHolder.followButton.setOnClickListener(new SpecialFollowClickListener(this));
            }
            // Hides the whole description block when desc is null or empty.
            if (detail.desc != null && !TextUtils.isEmpty(detail.desc)) {
                headerHolder.descContainer.setVisibility(View.VISIBLE);
                headerHolder.descText.setText(detail.desc);
            } else {
                headerHolder.descContainer.setVisibility(View.GONE);
            }
        } else if (holder instanceof LoadingFooterHolder) {
            LoadingFooterHolder footerHolder = (LoadingFooterHolder) holder;
            // Switches on the viewType field, not on the row's view type, so the footer text
            // follows the last setViewType call made before this bind.
            switch (viewType) {
                case 1:
                    footerHolder.messageText.setText("正在加载更多数据");
                    break;
                case 2:
                    footerHolder.loadingView.setVisibility(View.GONE);
                    footerHolder.messageText.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // n news items give n + 2 rows, and a null or empty list gives 2.
        return news != null && !news.isEmpty() ? news.size() + 2 : 2;
    }

    /**
     * Fills an image news row. ImageLoader gets the image URL, or an empty string when there is
     * none.
     */
    private void bindImageNews(NewsImageDescHolder newsImageHolder, SpecialDetail.News news) {
        newsImageHolder.title.setText(news.getTitle());
        newsImageHolder.source.setText(news.getSrc());
        if (news.getImage() == null || news.getImage().isEmpty()) {
            ImageLoader.Loader.loadImage(context, "", newsImageHolder.image);
        } else {
            ImageLoader.Loader.loadImage(context, news.getImage(), newsImageHolder.image);
        }
        // type must parse as an integer, or Integer.parseInt throws NumberFormatException; the
        // value 4 shows the icon.
        if (Integer.parseInt(news.getType()) == 4) {
            newsImageHolder.icon.setVisibility(View.VISIBLE);
        } else {
            newsImageHolder.icon.setVisibility(View.GONE);
        }

        // When there are tags, the views count is hidden. Two or more tags fill the first and
        // second slots from tags 0 and 1, and any further tags are ignored; a single tag goes into
        // the second slot and the first slot is hidden. A null tag hides its slot. Example: tags
        // [A, B, C] show A, then B.
        if (news.getTags() != null && news.getTags().size() > 0) {
            newsImageHolder.firstTag.setVisibility(View.VISIBLE);
            newsImageHolder.secondTag.setVisibility(View.VISIBLE);
            newsImageHolder.views.setVisibility(View.GONE);

            if (news.getTags().size() > 1) {
                if (news.getTags().get(0) == null) {
                    newsImageHolder.firstTag.setVisibility(View.GONE);
                } else {
                    // The tag background must be a GradientDrawable so that its 1-pixel stroke can
                    // take the border colour; Color.parseColor throws IllegalArgumentException on
                    // an unrecognised colour string.
                    GradientDrawable gradientDrawable = (GradientDrawable) newsImageHolder.firstTag.getBackground();
                    gradientDrawable.setStroke(1, Color.parseColor(news.getTags().get(0).getBorder_color()));
                    newsImageHolder.firstTag.setText(news.getTags().get(0).name);
                    newsImageHolder.firstTag.setTextColor(Color.parseColor(news.getTags().get(0).getFont_color()));
                }
                if (news.getTags().get(1) == null) {
                    newsImageHolder.secondTag.setVisibility(View.GONE);
                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable) newsImageHolder.secondTag.getBackground();
                    gradientDrawable.setStroke(1, Color.parseColor((news.getTags().get(1).getBorder_color())));
                    newsImageHolder.secondTag.setText(news.getTags().get(1).name);
                    newsImageHolder.secondTag.setTextColor(Color.parseColor((news.getTags().get(1).getFont_color())));
                }
            } else {
                newsImageHolder.firstTag.setVisibility(View.GONE);
                if (news.getTags().get(0) == null) {
                    newsImageHolder.secondTag.setVisibility(View.GONE);
                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable) newsImageHolder.secondTag.getBackground();
                    gradientDrawable.setStroke(1, Color.parseColor((news.getTags().get(0).getBorder_color())));
                    newsImageHolder.secondTag.setText(news.getTags().get(0).name);
                    newsImageHolder.secondTag.setTextColor(Color.parseColor((news.getTags().get(0).getFont_color())));
                }
            }
        } else {
            // With no tags, both tag slots are hidden and the views count is shown with a suffix.
            newsImageHolder.firstTag.setVisibility(View.GONE);
            newsImageHolder.secondTag.setVisibility(View.GONE);
            newsImageHolder.views.setVisibility(View.VISIBLE);
            newsImageHolder.views.setText(news.getViews() + "阅读");
        }
    }

    /**
     * Follows the same tag rules as bindImageNews for rows without an image, and also fills the
     * description text; there is no image or icon to set.
     */
    private void bindTextNews(NewsTextDescHolder newsTextHolder, SpecialDetail.News news) {
        newsTextHolder.title.setText(news.getTitle());
        newsTextHolder.desc.setText(news.getDesc());
        newsTextHolder.source.setText(news.getSrc());
        if (news.getTags() == null || news.getTags().size() == 0) {
            newsTextHolder.firstTag.setVisibility(View.GONE);
            newsTextHolder.secondTag.setVisibility(View.GONE);
            newsTextHolder.views.setVisibility(View.VISIBLE);
            newsTextHolder.views.setText(news.getViews() + "阅读");
        } else {
            newsTextHolder.firstTag.setVisibility(View.VISIBLE);
            newsTextHolder.secondTag.setVisibility(View.VISIBLE);
            newsTextHolder.views.setVisibility(View.GONE);

            // Tags 0 and 1 fill the first and second slots; the views count is already hidden
            // above.
            if (news.getTags().size() > 1) {
                if (news.getTags().get(0) == null) {
                    newsTextHolder.firstTag.setVisibility(View.GONE);
                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable) newsTextHolder.firstTag.getBackground();
                    gradientDrawable.setStroke(1, Color.parseColor(news.getTags().get(0).getBorder_color()));
                    newsTextHolder.firstTag.setText(news.getTags().get(0).name);
                    newsTextHolder.firstTag.setTextColor(Color.parseColor(news.getTags().get(0).getFont_color()));
                }
                if (news.getTags().get(1) == null) {
                    newsTextHolder.secondTag.setVisibility(View.GONE);
                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable) newsTextHolder.secondTag.getBackground();
                    gradientDrawable.setStroke(1, Color.parseColor((news.getTags().get(1).getBorder_color())));
                    newsTextHolder.secondTag.setText(news.getTags().get(1).name);
                    newsTextHolder.secondTag.setTextColor(Color.parseColor((news.getTags().get(1).getFont_color())));
                }
            } else {
                // A lone tag is shown in the second slot, so the row keeps the same alignment as a
                // row with two tags.
                newsTextHolder.firstTag.setVisibility(View.GONE);
                if (news.getTags().get(0) == null) {
                    newsTextHolder.secondTag.setVisibility(View.GONE);
                } else {
                    GradientDrawable gradientDrawable = (GradientDrawable) newsTextHolder.secondTag.getBackground();
                    gradientDrawable.setStroke(1, Color.parseColor((news.getTags().get(0).getBorder_color())));
                    newsTextHolder.secondTag.setText(news.getTags().get(0).name);
                    newsTextHolder.secondTag.setTextColor(Color.parseColor((news.getTags().get(0).getFont_color())));
                }
            }
        }
    }

    /**
     * Triggers no refresh; the new value is used the next time the footer is bound.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
