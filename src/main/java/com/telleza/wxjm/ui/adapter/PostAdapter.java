/*
 * Backs the feed RecyclerView: one card per PostDetail, followed by one footer row that shows the
 * load-more state. bindDetail fills each card and attaches small listener objects that hold the
 * adapter and the post; these reach back into the package-visible context, listener and
 * shareDialog and into the dialog methods. The list is replaced with setDetails, extended with
 * addDetails and patched by removeDetail and markLiked, and each of these refreshes the whole list
 * with notifyDataSetChanged. The host sets loadState and the PostActionListener, which receives
 * like requests.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.data.model.group.PraiseUser;
import com.telleza.wxjm.data.model.personal.User;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.view.EllipsisPosition;
import com.telleza.wxjm.ui.view.ShareDialog;
import com.telleza.wxjm.ui.view.ShareReplyDialog;
import com.telleza.wxjm.log.DateFormatter;
import com.telleza.wxjm.log.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed流列表Adapter
 */
public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by every listener for toasts and for starting screens; the share helper and
     * showReplyDialog cast it to BaseActivity.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * Gets onPostClick from LikeClickListener when a logged-in user likes a post; markLiked is
     * what clears the post's isLiking flag afterwards.
     */
    PostActionListener listener;

    /**
     * Stays null until setDetails or addDetails supplies a list, and while null getItemCount is 0,
     * so not even the footer shows. It is only ever assigned a fresh ArrayList, so the caller's
     * list is never held.
     */
    private List<PostDetail> details = null;

    ShareDialog shareDialog;

    public void setListener(PostActionListener listener) {
        this.listener = listener;
    }

    // 1: 加载中, 2: 没有更多
    private int loadState = 1;

    public PostAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Passing the list returned by getDetails() is skipped by the reference check; without it,
     * clear() followed by addAll of that same list would empty it.
     */
    public void setDetails(List<PostDetail> details) {
        if (this.details != details) {
            if (this.details == null) {
                this.details = new ArrayList<PostDetail>();
            }

            // A null argument keeps the current items and sends no change notice.
            if (details != null) {
                if (this.details.size() > 0) {
                    this.details.clear();
                }

                this.details.addAll(details);

                notifyDataSetChanged();
            }
        }
    }

    public List<PostDetail> getDetails() {
        return details;
    }

    /**
     * Appends a page of posts; null is ignored without a notice, and duplicates are not filtered.
     */
    public void addDetails(List<PostDetail> details) {
        if (details != null) {
            if (this.details == null) {
                this.details = new ArrayList<PostDetail>();
            }

            this.details.addAll(details);
            notifyDataSetChanged();
        }
    }

    public void removeDetail(int id) {
        // An id of 0 is treated as no post and does nothing at all.
        if (id != 0) {
            if (details != null) {
                for (int i = 0; i < details.size(); i++) {
                    PostDetail item = details.get(i);
                    if (id == item.id) {
                        details.remove(i);
                        // Only the first post with a matching id is removed; the refresh below
                        // runs even when nothing matched.
                        break;
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * 标记某帖已被当前用户点赞
     * @param postId 帖子id
     */
    public void markLiked(String postId) {
        if (postId != null) {
            if (details != null) {
                for (PostDetail detail : details) {
                    // The id is compared as text: detail.id + "" turns 42 into "42", which matches
                    // a postId of "42".
                    if (postId.equals(detail.id + "")) {
                        // The flags and count change before the user lookup, so if building the
                        // PraiseUser fails, the post still shows as liked with the count raised
                        // but no new entry in praise.
                        try {
                            detail.isLiking = false;
                            detail.is_like = true;
                            detail.like += 1;

                            User user = LoginManager.getInstance(context).getUserInfo();
                            // Adds the current user to the list that the praise strip shows
                            // through praiseAdapter.
                            detail.praise.add(new PraiseUser(user.id, user.nickname, user.image));
                        } catch (Exception ignore) {
                        }
                        break;
                    }
                }
            }

            // Refreshes the whole list even when no post matched.
            notifyDataSetChanged();
        }
    }

    /** 列表项类型 */
    final static int VIEW_TYPE_DETAIL = 1, VIEW_TYPE_FOOTER = 2;

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 posts getItemCount is 4, so position 3 is
        // the footer and positions 0 to 2 are cards.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_DETAIL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (VIEW_TYPE_DETAIL == viewType) {
            View view = inflater.inflate(R.layout.post_detail_item, viewGroup, false);
            holder = new PostDetailViewHolder(this, view);
        } else if (VIEW_TYPE_FOOTER == viewType) {
            View view = inflater.inflate(R.layout.list_loading_view, viewGroup, false);
            holder = new PostFooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PostDetailViewHolder) {
            this.bindDetail(position, (PostDetailViewHolder) viewHolder);
        } else if (viewHolder instanceof PostFooterViewHolder) {
            PostFooterViewHolder holder = (PostFooterViewHolder) viewHolder;
            // Any loadState other than 1 or 2 leaves the footer as it was last bound.
            switch (loadState) {
                case 1:
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.titleView.setText("正在加载更多数据");
                    break;
                case 2:
                    holder.contentView.setVisibility(View.GONE);
                    holder.titleView.setText("没有更多数据了");
                    break;
            }
        }
    }

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 绑定第一类型的数据，即帖子详情
     */
    private void bindDetail(int position, final PostDetailViewHolder holder) {
        // position indexes details directly, because the only extra row is the footer and it comes
        // last.
        final PostDetail detail = details.get(position);

        // 头像
        if (detail.user != null && !TextUtils.isEmpty(detail.user.image)) {
            ImageLoader.displayWithPlaceholder(context, detail.user.image, holder.avatarImage,
                    R.drawable.user_photo_default);
        } else {
            holder.avatarImage.setImageResource(R.drawable.user_photo_default);
        }
        // levelText gets the formatted creation time, titleText the user level and timeText the
        // nickname; the last two are blanked when user is null, so a recycled card shows no
        // earlier values.
        holder.levelText.setText(DateFormatter.formatTime(detail.create_time));
        if (detail.user != null) {
            holder.titleText.setText(detail.user.level);
            holder.timeText.setText(detail.user.nickname);
        } else {
            holder.titleText.setText("");
            holder.timeText.setText("");
        }

        // 设置性别
        if (detail.user != null && "f".equals(detail.user.gender)) {
            // Only "f" and "m" show an icon with its own background; any other value, or no user,
            // hides moreImage.
            holder.moreImage.setVisibility(View.VISIBLE);
            holder.moreImage.setImageResource(R.drawable.girl_icon);
            holder.moreImage.setBackgroundResource(R.drawable.gray_ground_shape);
        } else if (detail.user != null && "m".equals(detail.user.gender)) {
            holder.moreImage.setVisibility(View.VISIBLE);
            holder.moreImage.setImageResource(R.drawable.man_icon);
            holder.moreImage.setBackgroundResource(R.drawable.blue_ground_shape);
        } else {
            holder.moreImage.setVisibility(View.GONE);
        }

        // 地点
        if (TextUtils.isEmpty(detail.address)) {
            holder.dateText.setVisibility(View.GONE);
        } else {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(detail.address);
        }

        // praiseDivider opens sharing and likeDivider opens commenting; new listeners are made on
        // every bind so they point at this position's post.
        holder.praiseDivider.setOnClickListener(new ShareClickListener(this, detail));
        holder.likeDivider.setOnClickListener(new CommentClickListener(this, detail));

        // 地址
        if (TextUtils.isEmpty(detail.address)) {
            // The location listener is set only when an address exists; otherwise the view is
            // hidden.
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(detail.address);
            holder.locationText.setOnClickListener(new LocationClickListener(this, detail));
        }

        // 板块卡片
        if (detail.plate != null) {
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.ageText.setText(detail.plate.getTitle());
            holder.ageText.setOnClickListener(new PlateNameClickListener(this, detail,
                    holder));

            // With no topics, the card shows join and post counts and opens the plate; with one
            // topic, contentText shows it and summaryText is blanked; with two or more, the first
            // two are shown in the two labels.
            if (detail.topic == null || detail.topic.isEmpty()) {
                holder.contentText.setText(detail.plate.getJoin_num() + "人参与");
                holder.summaryText.setText(detail.plate.getPost_num() + "篇帖子");

                holder.footerLayout.setOnClickListener(new PlateCardClickListener(this, detail,
                        holder));
            } else if (detail.topic.size() == 1) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Builds "#title#"; for example, the title Food gives #Food#, and only the "#Food"
                // part carries the span from createTopicText.
                builder.append(createTopicText("#" + detail.topic.get(0).getTitle()));
                builder.append("#");
                holder.contentText.setText(builder);

                holder.contentText.setOnClickListener(new FirstTopicClickListener(this, detail));
                holder.summaryText.setText("");
                // Clears any listener a recycled card may still hold from the two-topic case.
                holder.summaryText.setOnClickListener(null);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(createTopicText("#" + detail.topic.get(0).getTitle()));
                builder.append("#");
                holder.contentText.setText(builder);
                // The first label is limited to 150 dp, converted to pixels, when a second label
                // follows it.
                holder.contentText.setMaxWidth(DensityUtil.dpToPx(150.0F));

                SpannableStringBuilder builder3 = new SpannableStringBuilder();
                builder3.append(createTopicText("#" + detail.topic.get(1).getTitle()));
                builder3.append("#");
                holder.summaryText.setText(builder3);

                holder.contentText.setOnClickListener(new FirstTopicDetailListener(this, detail));
                holder.summaryText.setOnClickListener(new SecondTopicClickListener(this, detail));
            }
        } else {
            holder.footerLayout.setVisibility(View.GONE);
        }

        /**
         * 点赞
         */
        if (detail.isLiking) {
            // While a like is pending, the like control is not clickable, so repeat taps are
            // blocked even after a rebind.
            holder.commentDivider.setClickable(false);
        } else {
            holder.commentDivider.setClickable(true);
        }
        if (detail.is_like) {
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // minimum size first.
            Drawable drawable = context.getResources().getDrawable(R.drawable.xml_liked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.xml_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameText.setCompoundDrawables(drawable, null, null, null);
        }
        holder.commentDivider.setOnClickListener(new LikeClickListener(this, detail));

        // A like count of 0 or less hides the praise strip; otherwise it shows, for example, "3赞"
        // for 3 likes, along with the likers through praiseAdapter.
        if (detail.like <= 0) { // 没有人点赞
            holder.emptyView.setVisibility(View.GONE);
        } else {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.replyCountText.setText(detail.like + "赞");
            holder.praiseAdapter.setPost(detail);
            holder.emptyView.setOnClickListener(new PraiseListOpener(this, detail));
        }

        // 底部点赞列表入口
        holder.bottomLayout.setOnClickListener(new PraiseCountClickListener(this, detail));

        // 评论
        if (detail.comment != null && detail.comment_num > 0) { // 有评论
            holder.joinUserList.setVisibility(View.VISIBLE);

            List list = null;
            // Above 4 comments, up to the first 4 loaded comments are shown plus a footer; for
            // example, comment_num 10 with 6 loaded shows 4 and "查看全部 (10)". Otherwise the whole
            // list is shown with no footer.
            if (detail.comment_num > 4) {
                list = new ArrayList();
                for (int i = 0; i < Math.min(4, detail.comment.size()); i++) {
                    list.add(detail.comment.get(i));
                }

                View view = inflater.inflate(R.layout.reply_footer_item, null);
                TextView textView = (TextView) view.findViewById(R.id.textView1);
                textView.setText("查看全部 (" + detail.comment_num + ")");

                holder.joinUserList.setFooterView(view);
            } else {
                list = detail.comment;
                holder.joinUserList.setFooterView(null);
            }

            holder.joinUserAdapter.setItems(list);
        } else {
            holder.joinUserList.setVisibility(View.GONE);
            // An empty list clears any comments a recycled card may still show.
            holder.joinUserAdapter.setItems(new ArrayList());
        }

        // distanceText carries the post's text content.
        holder.distanceText.setText(detail.content);
        if (detail.image != null && detail.image.size() > 0) { // 有图的情况
            holder.imagesView.setVisibility(View.VISIBLE);
            holder.imagesView.setImages(detail.image);
            holder.imagesView.bindImages();
            holder.imagesView.setOnItemClickListener(new ImageItemClickListener(this, detail));
            holder.imagesView.setOnClickListener(new ImagesViewClickListener(this, detail));
        } else { // 没图的情况
            holder.imagesView.setVisibility(View.GONE);
        }
    }

    /**
     * 生成一个标题
     */
    CharSequence createTopicText(String title) {
        // The span covers the whole string, from 0 to its length.
        SpannableString spanString = new SpannableString(title);
        int l = title.length();
        spanString.setSpan(EllipsisPosition.ELLIPSIS_AT_END, 0, l, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 获取列表项数
     */
    @Override
    public int getItemCount() {
        // The extra 1 is the footer row: 0 posts give 1 (footer only), while a null list gives 0.
        return details != null ? details.size() + 1 : 0;
    }

    /**
     * 获取有效的详情数
     */
    public int getDetailCount() {
        // Counts posts only, without the footer row.
        return details != null ? details.size() : 0;
    }

    /**
     * 1 shows the loading footer and 2 the no-more footer; no notice is sent here, so the footer
     * changes at its next bind.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }

    // 分享
    void showShareDialog(PostDetail detail) {
        if (detail == null) return;

        // Missing content and an empty share URL are filled in on the post itself, so the share
        // providers later read non-null content and a URL.
        if (detail.content == null) detail.content = "";
        if (detail.share_url == null || detail.share_url.isEmpty()) {
            detail.share_url = "http://www.baidu.com";
        }

        // The sheet is created once and reused; only its platform listener is replaced for each
        // post.
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(context);
        }

        shareDialog.setPlatformListener(new PlatformClickListener(this, detail));
        shareDialog.show();
    }

    // 评论
    private ShareReplyDialog replyDialog;

    void showReplyDialog(PostDetail detail) {
        if (replyDialog == null) {
            // Created on first use and reused after that; the cast requires the context to be a
            // BaseActivity.
            replyDialog = ShareReplyDialog.create((BaseActivity) context);
        }

        // The post id is widened to a Long, and the post author's create_uid is passed along with
        // it.
        replyDialog.loadDraft(Long.valueOf(detail.id), -1L, detail.create_uid);
        replyDialog.show();
    }
}
