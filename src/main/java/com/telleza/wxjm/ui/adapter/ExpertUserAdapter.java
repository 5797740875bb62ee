/*
 * RecyclerView adapter that lists expert users followed by a load-more footer row. It keeps its
 * own copy of the user list, filled by setUsers or addUsers. Each bind builds a row from one
 * ExpertUser: avatar, name, level, counts, gender icon, follow button and up to four post
 * thumbnails, each with its own click listener. The follow state lives on the ExpertUser objects;
 * markFollowed and markUnfollowed change it and redraw the list. The footer's look comes from
 * loadMoreState, which callers set before the footer is bound.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.ExpertUser;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExpertUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so the click listeners in this package can reach the context and the item
     * listener.
     */
    Context context;
    OnExpertItemListener listener;
    private LayoutInflater inflater;
    private List<ExpertUser> users = null;
    /**
     * Footer state read in onBindViewHolder: 1 shows progress, 2 shows the end-of-data text, 3
     * leaves the footer unchanged.
     */
    private int loadMoreState = 1;

    public ExpertUserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnExpertItemListener l) {
        this.listener = l;
    }

    public void setUsers(List<ExpertUser> users) {
        // Passing the same list instance again does nothing and triggers no redraw.
        if (this.users == users) {
            return;
        }

        // Entries are copied into the adapter's own list, so later changes to the caller's list do
        // not reach the rows.
        if (this.users == null) {
            this.users = new ArrayList<>();
        }
        // A null argument keeps the current rows and skips notifyDataSetChanged, though a first
        // call still creates the empty list.
        if (users != null) {
            if (this.users.size() > 0) {
                this.users.clear();
            }
            this.users.addAll(users);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends another page after the current rows; a null page is ignored.
     */
    public void addUsers(List<ExpertUser> users) {
        if (users != null) {
            if (this.users == null) {
                this.users = new ArrayList<>();
            }
            this.users.addAll(users);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the first user whose id, as text, equals userId as followed and shows a success toast.
     * The list is redrawn even when no user matches.
     */
    public void markFollowed(String userId) {
        if (userId != null) {
            if (users != null) {
                for (ExpertUser user : users) {
                    // The id is turned into text by string concatenation before the compare, so
                    // userId must use the same textual form.
                    if (userId.equals("" + user.id)) {
                        try {
                            user.follow = true;
                            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Mirror of markFollowed that clears the follow flag and shows the unfollow toast.
     */
    public void markUnfollowed(String userId) {
        if (userId != null) {
            if (users != null) {
                for (ExpertUser user : users) {
                    if (userId.equals("" + user.id)) {
                        try {
                            user.follow = false;
                            Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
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
        // The last position is the load-more footer.
        if (position + 1 == getItemCount()) {
            // Example: with 3 users getItemCount is 4, so only position 3 gets footer type 2 and
            // positions 0 to 2 get type 1.
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewHolder = null;
        // Type 1 gets an expert row holder and type 2 the footer holder; any other type returns
        // null.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_expert_user, parent, false);
            itemViewHolder = new ExpertViewHolder(this, itemView);
        } else if (viewType == 2) {
            View footerView = inflater.inflate(R.layout.view_list_footer, parent, false);
            itemViewHolder = new FooterViewHolder(footerView);
        }
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpertViewHolder) {
            bindExpertItem(position, (ExpertViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // Case 3 changes nothing, so the footer keeps whatever text and progress visibility it
            // last had.
            switch (loadMoreState) {
                case 1:
                    footer.progressView.setVisibility(View.VISIBLE);
                    footer.messageText.setText("正在加载更多数据");
                    break;
                case 2:
                    footer.progressView.setVisibility(View.GONE);
                    footer.messageText.setText("没有更多数据了");
                    break;
                case 3:
                    break;
            }
        }
    }

    /**
     * Sets every view of one row, including visibility, listeners and layout params in each
     * branch, because a recycled holder may still carry another user's state.
     */
    void bindExpertItem(int position, ExpertViewHolder holder) {
        ExpertUser user = users.get(position);
        // A null or empty image URL falls back to the default avatar.
        if (user.image != null && !TextUtils.isEmpty(user.image)) {
            ImageLoader.displayCircle(context, user.image, holder.avatar, R.drawable.default_avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        }
        holder.nickname.setText(user.nickname);
        holder.level.setText(user.level);
        holder.likeCountText.setText("今日被赞了" + user.sum + "次");
        holder.imageCountText.setText("发布了" + user.imagesum + "张图片");

        // Gender "f" and "m" each pick an icon and background; any other value hides the icon.
        if ("f".equals(user.gender)) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.ic_female);
            holder.genderIcon.setBackgroundResource(R.drawable.genderb);
        } else if ("m".equals(user.gender)) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.ic_male);
            holder.genderIcon.setBackgroundResource(R.drawable.genderb1);
        } else {
            holder.genderIcon.setVisibility(View.GONE);
        }

        // Followed users get a gray label and a listener that only shows a toast. Others get a red
        // button whose clicks go through FollowClickListener.
        if (user.follow){
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#999999"));
            holder.followButton.setOnClickListener(new AlreadyFollowedListener(this));
            holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_gray_14));
        }else {
            holder.followButton.setText("+关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_red_14));
            holder.followButton.setOnClickListener(new FollowClickListener(this, user));
        }

        // Thumbnail side is the x value from AppConfig minus 55dp, split into four equal squares.
        // Example: x of 1080 and dip2px(55) of 165 gives (1080 - 165) / 4 = 228 pixels.
        int width = (AppConfig.getConfig(context).x - DensityUtil.dip2px(55.0F)) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( width, width);

        // With no post images all four slots are hidden, a placeholder text shows, and the
        // container height is fixed to one thumbnail side.
        if (user.postimage == null || user.postimage.size() <= 0) {
            holder.postImage1.setVisibility(View.GONE);
            holder.postImage2.setVisibility(View.GONE);
            holder.postImage3.setVisibility(View.GONE);
            holder.postImage4.setVisibility(View.GONE);
            holder.noImagesView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            holder.imageContainer.setLayoutParams(params2);
        } else {
            holder.noImagesView.setVisibility(View.GONE);
            holder.postImage1.setVisibility(View.VISIBLE);
            // Unused slots become INVISIBLE rather than GONE, so they still hold their space in
            // the row.
            holder.postImage2.setVisibility(user.postimage.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.postImage3.setVisibility(user.postimage.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            holder.postImage4.setVisibility(user.postimage.size() > 3 ? View.VISIBLE : View.INVISIBLE);
            holder.postImage1.setLayoutParams(params);
            // Slots 2 to 4 share one params object with a 5dp left gap; the first slot sits flush.
            LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(width, width);
            marginParams.setMargins(DensityUtil.dip2px(5.0F), 0,0,0);
            holder.postImage2.setLayoutParams(marginParams);
            holder.postImage3.setLayoutParams(marginParams);
            holder.postImage4.setLayoutParams(marginParams);
            // Only the first four images are shown, since any count above three takes the last
            // branch. Each shown slot gets a listener holding its index into the full image list.
            if (user.postimage.size() == 1) {
                ImageLoader.display(context, user.postimage.get(0).image, holder.postImage1);
            } else if (user.postimage.size() == 2) {
                ImageLoader.display(context, user.postimage.get(0).image, holder.postImage1);
                ImageLoader.display(context, user.postimage.get(1).image, holder.postImage2);
                holder.postImage2.setOnClickListener(new PostImageClickListener(this, 1, user.postimage));
            } else if (user.postimage.size() == 3) {
                ImageLoader.display(context, user.postimage.get(0).image, holder.postImage1);
                ImageLoader.display(context, user.postimage.get(1).image, holder.postImage2);
                ImageLoader.display(context, user.postimage.get(2).image, holder.postImage3);
                holder.postImage2.setOnClickListener(new PostImageClickListener(this, 1, user.postimage));
                holder.postImage3.setOnClickListener(new PostImageClickListener(this, 2, user.postimage));
            } else {
                ImageLoader.display(context, user.postimage.get(0).image, holder.postImage1);
                ImageLoader.display(context, user.postimage.get(1).image, holder.postImage2);
                ImageLoader.display(context, user.postimage.get(2).image, holder.postImage3);
                ImageLoader.display(context, user.postimage.get(3).image, holder.postImage4);
                holder.postImage2.setOnClickListener(new PostImageClickListener(this, 1, user.postimage));
                holder.postImage3.setOnClickListener(new PostImageClickListener(this, 2, user.postimage));
                holder.postImage4.setOnClickListener(new PostImageClickListener(this, 3, user.postimage));
            }
            holder.postImage1.setOnClickListener(new PostImageClickListener(this, 0, user.postimage));
        }

        // Avatar and name both get listeners that hold this row's user.
        holder.avatar.setOnClickListener(new UserAvatarClickListener(this, user));
        holder.nickname.setOnClickListener(new UserNameClickListener(this, user));
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer whenever a list exists, even an empty one; zero rows only
        // before any list is set.
        return users != null ? users.size() + 1 : 0;
    }

    /**
     * Number of real users, without the footer row.
     */
    public int getUserCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * Takes effect when the footer is next bound; this method does not notify the list.
     */
    public void setLoadMoreState(int state) {
        this.loadMoreState = state;
    }

    public int getLoadMoreState() {
        return this.loadMoreState;
    }
}
