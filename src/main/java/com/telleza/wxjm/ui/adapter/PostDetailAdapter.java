/*
 * Renders a single post with its comments in a RecyclerView: position 0 is the post itself, the
 * last position is a load-more footer, and each position between them is one top-level comment.
 * Every row reads the one PosterContent set by setPosterContent. appendComments adds to its
 * comment list and setFollow flips its follow flag, and both rebind all rows. The click listeners
 * made during binding keep a reference to this adapter and read its context, posterContent and
 * awardDialog when tapped, so they act on whatever content the adapter holds at that moment.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.data.model.comment.CommentUser;
import com.telleza.wxjm.data.model.group.PosterContent;
import com.telleza.wxjm.log.DateFormatter;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.log.TextSpanUtil;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.view.AwardDialog;
import com.telleza.wxjm.ui.view.EllipsisPosition;

import java.util.ArrayList;
import java.util.List;

public class PostDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    /**
     * While null, getItemCount is 0 and nothing is bound; appendComments and setFollow dereference
     * it, so it must be set first.
     */
    PosterContent posterContent;
    CommentActionListener listener;
    /**
     * 1 shows the loading text, and 2 hides the spinner and shows the end text; setting it does
     * not rebind the footer on its own.
     */
    private int footerState = 1;
    /**
     * Made by AwardClickListener on the first award tap and kept for later taps.
     */
    AwardDialog awardDialog;

    public PostDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void setPosterContent(PosterContent posterContent) {
        this.posterContent = posterContent;
    }

    /**
     * 添加评论
     */
    public void appendComments(List<Comment> list) {
        // A null page is ignored. Since getItemCount is size + 2 once comments exist, a first page
        // of 10 comments turns 1 row into 12, which adds the footer.
        if (list != null) {
            if (posterContent.comment == null) {
                posterContent.comment = new ArrayList<>();
            }
            posterContent.comment.addAll(list);
            notifyDataSetChanged();
        }
    }

    public PosterContent getPosterContent() {
        return posterContent;
    }
    /**
     * The header test comes first, so with no comments the only row, position 0, is the post and
     * not the footer. For example, with 3 comments the count is 5, giving types 3, 1, 1, 1, 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 3;
        } else if (position + 1 == getItemCount()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * getItemViewType only produces 1, 2 or 3, so the null starting value is never returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_comment, parent, false);
            holder = new PostDetailCommentViewHolder(this, view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_post_detail, parent, false);
            holder = new FeedViewHolder(this, view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_view_more, parent, false);
            holder = new SimpleViewHolder(view);
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class; comment rows need the position to find their comment,
     * while the post and footer rows do not.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostDetailCommentViewHolder) {
            bindCommentItem(position, (PostDetailCommentViewHolder) holder);
        } else if (holder instanceof FeedViewHolder) {
            bindFeedHolder((FeedViewHolder) holder);
        } else if (holder instanceof SimpleViewHolder) {
            SimpleViewHolder holder1 = (SimpleViewHolder) holder;
            // Any other footerState leaves the row as last bound.
            switch (footerState) {
                case 1:
                    holder1.titleText.setText("正在加载更多数据");
                    break;
                case 2:
                    holder1.loadingView.setVisibility(View.GONE);
                    holder1.titleText.setText("没有更多数据了");
                    break;
            }
        }
    }

    /**
     * Rebinds the whole post row from posterContent and sets new listener objects on the tap
     * targets on each bind.
     */
    private void bindFeedHolder(FeedViewHolder holder) {
        // header
        if (posterContent.user != null && !TextUtils.isEmpty(posterContent.user.image)) {
            // Falls back to the default avatar when the author is missing or has no image path.
            ImageLoader.instance.loadImage(context, posterContent.user.image, holder.avatarImage, R.drawable.default_avatar);
        } else {
            holder.avatarImage.setImageResource(R.drawable.default_avatar);
        }
        holder.timeText.setText(DateFormatter.format(posterContent.create_time));
        if (posterContent.user != null) {
            holder.levelText.setText(posterContent.user.level);
            holder.nameText.setText(posterContent.user.nickname);
        } else {
            holder.levelText.setText("");
            holder.nameText.setText("");
        }

        // The follow button is hidden only when the logged-in user's String id equals the author's
        // numeric id as text, such as "42" and 42; logged-out viewers and posts without an author
        // see it.
        LoginManager loginManager = LoginManager.getInstance(context);
        if (loginManager.isLoggedIn()) {
            if (posterContent.user != null && loginManager.getUser().id.equals("" + posterContent.user.id)) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        // A rejected post shows the button even to its author. This must run before the visibility
        // check below so that the rejected label is applied.
        if (posterContent.reject == 1) {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(posterContent.address)) {
            holder.addressText.setVisibility(View.GONE);
        } else {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(posterContent.address);
        }

        // Followed authors get the unfollow listener and others get the follow listener; the text,
        // color and background are set together with it.
        if (holder.followButton.getVisibility() == View.VISIBLE) {
            if (posterContent.follow) {
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(Color.parseColor("#999999"));
                holder.followButton.setOnClickListener(new PostDetailUnfollowClickListener(this));
                holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_gray));
            } else {
                holder.followButton.setText("+关注");
                holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
                holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_red));
                holder.followButton.setOnClickListener(new FollowButtonClickListener(this));
            }

            // The rejected label replaces the text and removes the listener, but keeps the colors
            // chosen above.
            if (posterContent.reject == 1) {
                holder.followButton.setText("被驳回");
                holder.followButton.setOnClickListener(null);
            }
        }

        if (holder.extraText.getVisibility() == View.VISIBLE) {
            holder.extraText.setText("");
        }

        // content
        holder.contentText.setText(posterContent.content);

        // Item taps open the viewer at the tapped image, and a tap on the view itself opens it at
        // the first one.
        if (posterContent.image != null && posterContent.image.size() > 0) {
            holder.imagesView.setVisibility(View.VISIBLE);
            holder.imagesView.setImages(posterContent.image);
            holder.imagesView.bindImages();
            holder.imagesView.setOnItemClickListener(new ImageGalleryClickListener(this));
            holder.imagesView.setOnClickListener(new PostDetailImageClickListener(this));
        } else {
            holder.imagesView.setVisibility(View.GONE);
        }

        // At most two topics are shown. Each reads as #title# with the span covering only #title;
        // when there are two, the first is capped at 150 dp wide.
        if (posterContent.topic == null || posterContent.topic.isEmpty()) {
            holder.topicLayout.setVisibility(View.GONE);
        } else if (posterContent.topic.size() == 1) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(buildTopicText("#" + posterContent.topic.get(0).title));
            stringBuilder.append("#");
            holder.firstTopicText.setText(stringBuilder);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(buildTopicText("#" + posterContent.topic.get(0).title));
            stringBuilder.append("#");
            holder.firstTopicText.setText(stringBuilder);
            holder.firstTopicText.setMaxWidth(DensityUtil.dpToPx(150.0F));

            stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(buildTopicText("#" + posterContent.topic.get(1).title));
            stringBuilder.append("#");
            holder.secondTopicText.setText(stringBuilder);
        }

        if (posterContent.is_tip) {
            holder.tippedIcon.setVisibility(View.VISIBLE);
            holder.tippedLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tippedIcon.setVisibility(View.GONE);
            holder.tippedLabel.setVisibility(View.GONE);
        }

        holder.awardButton.setOnClickListener(new AwardClickListener(this, holder));


        // The header counts tippers from the list size, so three tips give 打赏者 （3） ：.
        if (posterContent.tip == null || posterContent.tip.isEmpty()) {
            holder.tipLayout.setVisibility(View.GONE);
        } else {
            holder.tipLayout.setVisibility(View.VISIBLE);
            holder.tipCountText.setText("打赏者 （" + posterContent.tip.size() + "） ：");
            holder.awardAdapter.setAwards(posterContent.tip);
            holder.tipLayout.setOnClickListener(new RewardClickListener(this));
        }

        if (posterContent.praise == null || posterContent.praise.isEmpty()) {
            holder.praiseLayout.setVisibility(View.GONE);
        } else {
            holder.praiseLayout.setVisibility(View.VISIBLE);
            holder.praiseAdapter.setPraiseUsers(posterContent.praise);

            // Counts of 1000 or more show as 999+, so 1500 gives 999+赞 and 999 gives 999赞; the
            // number comes from posterContent.like, not from the praise list size.
            if (posterContent.like >= 1000) {
                holder.praiseCount.setText("999+赞");
            } else {
                holder.praiseCount.setText(posterContent.like + "赞");
            }
            holder.praiseLayout.setOnClickListener(new PostDetailPraiseClickListener(this));
        }

        // With no comments the header is hidden and the empty view shown, matching getItemCount's
        // single row.
        if (posterContent.comment == null || posterContent.comment.isEmpty()) {
            holder.commentHeader.setVisibility(View.GONE);
            holder.emptyCommentView.setVisibility(View.VISIBLE);
        } else {
            holder.commentHeader.setVisibility(View.VISIBLE);
            holder.emptyCommentView.setVisibility(View.GONE);
        }

        // personal home
        holder.avatarImage.setOnClickListener(new PersonalHomeClickListener(this));

        // The link button is hidden only when cid is 0 and url is null; without a button text it
        // keeps whatever text it already has. Its listener is set either way.
        if (posterContent.cid == 0 && posterContent.url == null) {
            holder.linkButton.setVisibility(View.GONE);
        } else {
            holder.linkButton.setVisibility(View.VISIBLE);
            if (posterContent.button != null) {
                holder.linkButton.setText(posterContent.button);
            }
        }
        holder.linkButton.setOnClickListener(new ContentClickListener(this));
    }

    /**
     * Wraps a topic label in an EllipsisPosition.ELLIPSIS_AT_END span over its whole length; the
     * span is end-exclusive, so the # appended after it stays outside.
     */
    CharSequence buildTopicText(String text) {
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(EllipsisPosition.ELLIPSIS_AT_END, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * The comment row at adapter position p shows comment p - 1, because position 0 is the post;
     * with no comments the row is left unbound.
     */
    private void bindCommentItem(int position, PostDetailCommentViewHolder holder) {
        if (posterContent.comment == null || posterContent.comment.isEmpty()) {
            return;
        }
        Comment comment = posterContent.comment.get(position - 1);
        // A comment without a user skips name, time, floor, text and avatar, but still gets the
        // reply preview below.
        if (comment.user != null) {
            holder.nameText.setText(comment.user.name);
            holder.timeText.setText(comment.create_time);
            // Floors count down from comment_num: with 10 comments, position 1 is 10楼 and position
            // 3 is 8楼.
            holder.floorText.setText(posterContent.comment_num + 1 - position + "楼");

            if (TextUtils.isEmpty(comment.content)) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(comment.content);
            }

            if (!TextUtils.isEmpty(comment.user.image)) {
                ImageLoader.instance.loadImage(context, comment.user.image, holder.avatar, R.drawable.default_avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.default_avatar);
            }
            // Each bind gives the avatar a listener bound to this comment, so a recycled row never
            // opens the previous author.
            holder.avatar.setOnClickListener(new CommentUserClickListener(this, comment));
        }

        // Only the first nested reply is previewed.
        List<Comment> commentList = comment.comment;
        if (commentList != null && commentList.size() > 0) {
            Comment comment2 = comment.comment.get(0);
            holder.replyLayout.setVisibility(View.VISIBLE);
            // A reply with id 0 is shown as deleted; a reply without a user gets the bare @：
            // prefix.
            if (comment2.id != 0) {
                CommentUser commentUser = comment2.user;
                String name = "@：";
                if (commentUser != null) {
                    name = "@" + commentUser.name + "：";
                }
                // Only the name prefix is colored: a user named abc gives @abc：, and its first 5
                // characters are colored.
                holder.replyText.setText(TextSpanUtil.coloredText(name + comment2.content, 0, name.length(), context.getResources().getColor(R.color.green)));
            } else {
                holder.replyText.setText(TextSpanUtil.coloredText("@：" + "该条评论已经被删除", 0, "@：".length(), context.getResources().getColor(R.color.green)));
            }
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An id of 0 marks the author as followed and any other value as not followed; all rows are
     * then rebound to update the button.
     */
    public void setFollow(int id) {
        if (id == 0) {
            posterContent.follow = true;
        } else {
            posterContent.follow = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (posterContent != null) {
            if (posterContent.comment == null || posterContent.comment.isEmpty()) {
                return 1;
            } else {
                return posterContent.comment.size() + 2;
            }
        }
        return 0;
    }

    /**
     * Only stores the state; the footer changes on its next bind.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public int getFooterState() {
        return footerState;
    }
}
