/*
 * Feeds a RecyclerView for one plate: position 0 is a header with the plate cover, owner avatar,
 * join count, member strip and topic strip; the last position is a load-more footer; each position
 * between them shows one post. Callers set the plate, users, topics and posts, then append pages
 * and switch the footer state; the setters copy into adapter-owned lists and trigger a full
 * rebind. Per-row click listeners are small package classes that keep this adapter and read its
 * context, plate, likeListener and dialogs. A like goes out through likeListener, and markLiked
 * later records it on the post and in the UI.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.data.model.group.PraiseUser;
import com.telleza.wxjm.data.model.group.UserInfo;
import com.telleza.wxjm.data.model.personal.User;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.DateFormatter;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.view.EllipsisPosition;
import com.telleza.wxjm.ui.view.ShareDialog;
import com.telleza.wxjm.ui.view.ShareReplyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 专区详情页的适配器
 */

public class PlateDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, image loading and starting screens; showReplyDialog and
     * SharePlatformListener cast it to BaseActivity, so it must be one for those paths.
     */
    Context context;
    LayoutInflater inflater;

    /**
     * Receives the post to like, from PlateLikeClickListener when logged in or from
     * LikeLoginCallback after login.
     */
    ItemClickListener likeListener;

    public void setLikeListener(ItemClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public PlateDetailAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Must be set before the header or any post binds: bindHeader reads its image, owner and join
     * count, and bindPost shows its title on every post.
     */
    Plate plate;
    public void setPlate(Plate plate) {
        this.plate = plate;
    }

    /**
     * 1 shows the loading row and 2 hides it with the no-more text; any other value leaves the
     * footer as it was last bound.
     */
    private int footerState = 1;
    private List<PostDetail> posts = null;
    private List<UserInfo> users = null;
    private List<CityTopic> topics = null;

    /**
     * Copies the given list into an adapter-owned list and rebinds everything. Passing the list
     * already held does nothing, and null keeps the current contents without a rebind, only
     * creating an empty list if none existed. setUsers and setPosts follow the same rules.
     */
    public void setTopics(List<CityTopic> topics) {
        if (this.topics != topics) {
            if (this.topics == null) {
                this.topics = new ArrayList<>();
            }
            if (topics != null) {
                if (this.topics.size() > 0) {
                    this.topics.clear();
                }
                this.topics.addAll(topics);
                notifyDataSetChanged();
            }
        }
    }

    public void setUsers(List<UserInfo> users) {
        if (this.users != users) {
            if (this.users == null) {
                this.users = new ArrayList<>();
            }
            if (users != null) {
                if (this.users.size() > 0) {
                    this.users.clear();
                }
                this.users.addAll(users);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Because getPosts returns the held list itself, passing that list back here changes nothing
     * and triggers no rebind.
     */
    public void setPosts(List<PostDetail> posts) {
        if (this.posts != posts) {
            if (this.posts == null) {
                this.posts = new ArrayList<>();
            }
            if (posts != null) {
                if (this.posts.size() > 0) {
                    this.posts.clear();
                }
                this.posts.addAll(posts);
                notifyDataSetChanged();
            }
        }
    }

    public List<PostDetail> getPosts() {
        return posts;
    }

    /**
     * Adds a page of posts after the current ones; null is ignored, and an empty page still
     * triggers a rebind.
     */
    public void appendPosts(List<PostDetail> ps) {
        if (ps != null) {
            if (this.posts == null) {
                this.posts = new ArrayList<>();
            }
            this.posts.addAll(ps);
            notifyDataSetChanged();
        }
    }

    /**
     * 标记已经被赞过
     */
    public void markLiked(String postId) {
        // Finds the first post whose id, turned into a string, equals postId, then clears
        // isLiking, sets is_like, adds one to like and appends the current user to praise. An
        // exception in these steps is swallowed, leaving any step already done in place. The
        // rebind runs even when no post matched, but not for a null postId.
        if (postId != null) {
            if (posts != null) {
                for (PostDetail post : posts) {
                    if (postId.equals(post.id + "")) {
                        try {
                            post.isLiking = false;
                            post.is_like = true;
                            post.like ++;
                            User user = LoginManager.getInstance(context).getUserInfo();
                            post.praise.add(new PraiseUser(user.id, user.nickname, user.image));
                        } catch (Exception e) {
                            // Ignore this situation.
                        }
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first; getItemCount is never below 2, so with no posts position 0
        // is the header and 1 the footer. With 3 posts the count is 5: 0 is the header, 1 to 3 are
        // posts, 4 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else if(position == 0) {
             return TYPE_HEADER;
        }else {
            return TYPE_NORMAL;
        }
    }

    private final static int TYPE_NORMAL = 1;
    private final static int TYPE_FOOTER = 2;
    private final static int TYPE_HEADER = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_NORMAL) {
            View view = inflater.inflate(R.layout.layout_plate_detail_item, parent, false);
            holder = new PostViewHolder(this, view);
        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.layout_plate_detail_header, parent, false);
            holder = new HeaderViewHolder(this, view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.load_more_footer3, parent, false);
            holder = new PlateFooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PostViewHolder) {
            this.bindPost(position, (PostViewHolder)holder);
        } else if(holder instanceof HeaderViewHolder){
            this.bindHeader((HeaderViewHolder)holder);
        } else if (holder instanceof PlateFooterViewHolder) {
            PlateFooterViewHolder fvh = (PlateFooterViewHolder)holder;
            switch (footerState) {
                case 1:
                    fvh.footerView.setVisibility(View.VISIBLE);
                    fvh.footerText.setText("正在加载更多数据");
                    break;
                case 2:
                    fvh.footerView.setVisibility(View.GONE);
                    fvh.footerText.setText("没有更多数据了");
                    break;
                default:
                    break;
            }
        }
    }

    private void bindHeader(HeaderViewHolder header) {
        ImageLoader.loadImage(context, plate.getImage(), header.coverImage);
        // TextUtils.isEmpty also covers null, so either missing case shows the default icon.
        if (plate.owner.image == null || TextUtils.isEmpty(plate.owner.image)) {
            header.ownerAvatar.setImageResource(R.drawable.user_default_icon);
        } else {
            ImageLoader.loadAvatar(context, plate.owner.image, header.ownerAvatar, R.drawable.user_default_icon);
        }
        // Counts above 10000 show as 9999+; 10000 itself shows as 10000, and 10001 shows as 9999+.
        if (plate.getJoin_num() > 10000 ) {
            header.joinNumber.setText("9999+");
        } else {
            header.joinNumber.setText("" + plate.getJoin_num() + "");
        }
        // 设置用户列表
        header.userAdapter.setUsers(this.users);
        // Listeners are rebuilt on every bind; the join list opens for whichever plate is held
        // when tapped.
        header.joinLayout.setOnClickListener(new JoinListClickListener(this));

        // 设置topic列表
        header.moreTopicsLayout.setOnClickListener(new EmptyClickListener(this));
        // Empty topics hide the topic strip. Non-empty topics show it and are handed to the topic
        // strip as they are.
        if (topics == null || topics.isEmpty()) {
            header.topicsLayout.setVisibility(View.GONE);
            header.divider.setVisibility(View.GONE);
        } else {
            header.topicsLayout.setVisibility(View.VISIBLE);
            header.divider.setVisibility(View.VISIBLE);
            // The strip gets this adapter's own list; TopicClickListener later reads the strip's
            // topics to pick the tapped one.
            header.topicAdapter.setTopics(topics);
        }
    }

    private void bindPost(final int position, final PostViewHolder holder) {
        // Posts start at position 1 because the header takes 0, so position 3 reads posts.get(2).
        final PostDetail post = posts.get(position - 1);
        if (post.user == null || TextUtils.isEmpty(post.user.image)) {
            holder.avatar.setImageResource(R.drawable.user_default_icon);
        } else {
            ImageLoader.loadAvatar(context, post.user.image, holder.avatar, R.drawable.user_default_icon);
        }
        // followButton shows the formatted create_time, while levelText and createTimeText show
        // the poster's level and nickname; both are blanked when the post has no user, so a
        // recycled row keeps no old values.
        holder.followButton.setText(DateFormatter.formatTime(post.create_time));
        if (post.user != null) {
            holder.levelText.setText(post.user.level);
            holder.createTimeText.setText(post.user.nickname);
        } else {
            holder.levelText.setText("");
            holder.createTimeText.setText("");
        }
        holder.addressText.setText(plate.getTitle());
        // awardButton carries the post address and is hidden when it is empty.
        if(TextUtils.isEmpty(post.address)){
            holder.awardButton.setVisibility(View.GONE);
        }else {
            holder.awardButton.setVisibility(View.VISIBLE);
            holder.awardButton.setText(post.address);
        }

        if(post.topic != null && !post.topic.isEmpty()) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            // One topic gets the full width of actionText and contentText is cleared; with two or
            // more, actionText is capped at 150dp and contentText shows the second topic. Topics
            // past the second are not shown. Each topic is rendered as #title#, with the ellipsis
            // span only on the #title part.
            if (post.topic.size() == 1) {
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                CharSequence f1 = buildTopicTitle("#" + post.topic.get(0).getTitle());
                builder1.append(f1);
                builder1.append("#");
                holder.actionText.setText(builder1);
                holder.actionText.setMaxWidth(Integer.MAX_VALUE);
                holder.contentText.setText("");
            } else {
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                CharSequence f1 = buildTopicTitle("#" + post.topic.get(0).getTitle());
                builder1.append(f1);
                builder1.append("#");
                holder.actionText.setText(builder1);
                holder.actionText.setMaxWidth(DensityUtil.dp2px(150.0F));

                SpannableStringBuilder builder = new SpannableStringBuilder();
                CharSequence feedTypeString = buildTopicTitle("#" + post.topic.get(1).getTitle());
                builder.append(feedTypeString);
                builder.append("#");
                holder.contentText.setText(builder);
            }

        }else{
            holder.bottomLayout.setVisibility(View.GONE);
        }

        // 打赏或赞
        Boolean hasLike = Boolean.valueOf(SettingsStore.getInstance().getBoolean(AppConfig.getLikeKeyPrefix() + post.id, false));

        // The liked flag comes from a stored boolean keyed by the like prefix plus the post id,
        // not from post.is_like. Liked posts show the reward icon and toast on a counter tap, with
        // tipDivider's like handler removed; other posts show the thumb icon and tipDivider sends
        // the like.
        if (hasLike) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_reward);
            // setCompoundDrawables draws with the drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tipCountText.setCompoundDrawables(drawable, null, null, null);
            holder.tipCountText.setOnClickListener(new ToastClickListener(this));
            holder.tipDivider.setOnClickListener(null);
        } else{
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_grid_thumb_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tipCountText.setCompoundDrawables(drawable, null, null, null);
            holder.tipDivider.setOnClickListener(new PlateLikeClickListener(this, post));
        }



        // 评论列表
        if (post.comment != null && post.comment_num > 0) {
            holder.tipListView.setVisibility(View.VISIBLE);
            List comments = null;
            // More than 4 comments shows the first min(4, list size) items plus a footer with the
            // total; for comment_num 7 and a list of 3, all 3 show and the footer reads 7.
            // Otherwise the full list is shown and any footer left from a recycled row is removed.
            if (post.comment_num > 4) {
                comments = new ArrayList();
                for (int i = 0; i < Math.min(4, post.comment.size()); ++ i) {
                    comments.add(post.comment.get(i));
                }
                View footer = inflater.inflate(R.layout.layout_detail_item_list_footer, null);
                ((TextView)footer.findViewById(R.id.lbl_load_all)).setText("查看全部 (" + post.comment_num + ")");
                holder.tipListView.setFooterView(footer);
            } else {
                comments = post.comment;
                holder.tipListView.setFooterView(null);
            }
            holder.tipAdapter.setItems(comments);
        } else {
            holder.tipListView.setVisibility(View.GONE);
            // An empty list clears the comments a recycled row may still hold.
            holder.tipAdapter.setItems(new ArrayList());
        }

        // The like row shows only for a positive count, as the count followed by the like suffix,
        // with the praise strip and a tap that opens the full praise list.
        if (post.like <= 0) {
            holder.commentDivider.setVisibility(View.GONE);
        } else {
            holder.commentDivider.setVisibility(View.VISIBLE);
            holder.clearText.setText(post.like + "赞");
            holder.praiseAdapter.setPostDetail(post);
            holder.commentDivider.setOnClickListener(new PraiseListClickListener(this, post));
        }

        holder.topicDivider.setOnClickListener(new PlateShareClickListener(this, post));
        // praiseDivider opens the reply dialog, which checks login on tap rather than at bind
        // time.
        holder.praiseDivider.setOnClickListener(new PraiseClickListener(this, post));

        // 帖子正文
        holder.tagText.setText(post.content);
        // 图片列表
        if (post.image != null && post.image.size() > 0) {
            // Images are handed to tipLayout and bound; taps on an item and taps on the layout get
            // separate handlers.
            holder.tipLayout.setVisibility(View.VISIBLE);
            holder.tipLayout.setImages(post.image);
            holder.tipLayout.bindImages();
            holder.tipLayout.setOnItemClickListener(new PlateImageItemClickListener(this, post));
            holder.tipLayout.setOnClickListener(new PlateImageClickListener(this, post));
        } else {
            holder.tipLayout.setVisibility(View.GONE);
        }
    }

    CharSequence buildTopicTitle(String topic) {
        SpannableString spanText = new SpannableString(topic);
        // Spans the whole text with the ELLIPSIS_AT_END marker, inclusive at the start and
        // exclusive at the end.
        spanText.setSpan(EllipsisPosition.ELLIPSIS_AT_END, 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    @Override
    public int getItemCount() {
        // One header plus one footer around the posts, so with no posts there are only those 2
        // rows.
        return posts != null ? posts.size() + 2 : 2;
    }

    /**
     * 设置底部弹出提示状态
     */
    public void setFooterState(int footerState) {
        // Only stores the value and triggers no rebind, so the footer shows the new state at its
        // next bind.
        this.footerState = footerState;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Created once on first use and reused for every post.
     */
    private ShareReplyDialog replyDialog;

    void showReplyDialog(PostDetail detail) {
        if (replyDialog == null) {
            replyDialog = ShareReplyDialog.create((BaseActivity) context);
        }
        // Loads the draft for this post, passing -1 and the post's create_uid, before each show.
        replyDialog.loadDraft(Long.valueOf(detail.id), -1, detail.create_uid);
        replyDialog.show();
    }

    /**
     * Package-visible because SharePlatformListener dismisses it when a platform is picked;
     * showShareDialog creates it before any such pick.
     */
    ShareDialog shareDialog;

    void showShareDialog(final PostDetail detail) {
        if (detail == null) {
            return;
        }
        // Missing content becomes an empty string and a missing share_url a fixed fallback URL,
        // both written into the post itself, so PlateShareContentProvider reads non-null values.
        if (detail.content == null) {
            detail.content = "";
        }
        if (detail.share_url == null || detail.share_url.isEmpty()) {
            detail.share_url = "http://www.baidu.com";
        }
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(context);
        }
        // The listener is replaced on each show, so the single dialog always shares the post from
        // the latest call.
        shareDialog.setPlatformListener(new SharePlatformListener(this, detail));
        shareDialog.show();
    }
}
