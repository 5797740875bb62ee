/*
 * Lists users in a RecyclerView with one row per user plus a trailing load-state footer. Each row
 * shows avatar, name, level, score, cost, gender and a follow button whose look follows the user's
 * follow flag. Row taps reach the OnUserItemListener through UserItemClickListener, and follow
 * taps reach it through UserFollowClickListener after a login check. followUser and unfollowUser
 * change the stored flag for a matching id, show a toast and redraw the list.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.RichesUser;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_NO_MORE_DATA = 2;

    private LayoutInflater inflater;
    private int loadState = LOAD_STATE_LOADING;
    private List<RichesUser> users = null;
    /**
     * Package-visible so the click listeners in this package can read it; while it is null, row
     * and follow taps do nothing.
     */
    OnUserItemListener listener;

    Context context;

    public UserListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnUserItemListener listener) {
        this.listener = listener;
    }

    public void setUsers(List<RichesUser> users) {
        // Matches only when the adapter's own list is passed back, which would otherwise be
        // cleared before being copied into itself.
        if (this.users == users) return;

        if (this.users == null) {
            this.users = new ArrayList<RichesUser>();
        }

        // Null keeps the list as it is, empty if just created, and skips the notify.
        if (users == null) return;

        if (this.users.size() > 0) this.users.clear();

        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it are not notified.
     */
    public List<RichesUser> getUsers() {
        return this.users;
    }

    /**
     * Appends a page; the footer stays last because getItemCount grows by the page size.
     */
    public void addUsers(List<RichesUser> users) {
        if (users == null) return;

        if (this.users == null) {
            this.users = new ArrayList<RichesUser>();
        }

        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void followUser(String userid) {
        if (userid != null) {
            if (users != null) {
                for (RichesUser user : users) {
                    // Ids are compared as strings, so user.id is turned into text first; only the
                    // first matching user changes.
                    if (userid.equals(user.id + "")) {
                        try {
                            user.follow = true;
                            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
            }
            // The redraw runs for any non-null id, even when no user matched and no toast was
            // shown.
            notifyDataSetChanged();
        }
    }

    /**
     * Mirror of followUser that clears the flag and shows the unfollow toast instead.
     */
    public void unfollowUser(String userid) {
        if (userid != null) {
            if (users != null) {
                for (RichesUser user : users) {
                    if (userid.equals(user.id + "")) {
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
        // The last position is the footer; with an empty but non-null list, the single row at 0 is
        // the footer.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.user_item, parent, false);
            holder = new UserViewHolder(this, itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.footer_layout, parent, false);
            holder = new UserFooterViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            bindUserItem(position, (UserViewHolder) holder);

        } else if (holder instanceof UserFooterViewHolder) {
            UserFooterViewHolder footerViewHolder = (UserFooterViewHolder) holder;
            // Loading shows the spinner with its message, and no-more-data hides it and changes
            // the text; other values leave the footer as it was last bound.
            switch (loadState) {
                case LOAD_STATE_LOADING:
                    footerViewHolder.progressView.setVisibility(View.VISIBLE);
                    footerViewHolder.messageView.setText("正在加载更多数据");
                    break;
                case LOAD_STATE_NO_MORE_DATA:
                    footerViewHolder.progressView.setVisibility(View.GONE);
                    footerViewHolder.messageView.setText("没有更多数据了");
                    break;
            }
        }
    }

    void bindUserItem(int position, UserViewHolder holder) {
        final RichesUser user = users.get(position);

        // A missing image sets the default drawable directly; otherwise the default is passed
        // along to loadAvatar.
        if (user.image == null || TextUtils.isEmpty(user.image)) {
            holder.avatar.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoader.loadAvatar(context, user.image, holder.avatar, R.drawable.avatar_default);
        }

        holder.nameView.setText(user.nickname);
        holder.levelView.setText(user.level);
        // Score and cost are appended to fixed labels through string concatenation.
        holder.scoreView.setText("金币： " + user.score);
        holder.costView.setText("消费： " + user.cost);

        // Both branches set text, color and background, so a recycled row never keeps the other
        // state's look.
        if (user.follow) {
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#999999"));
            holder.followButton.setBackgroundDrawable(this.context.getResources()
                    .getDrawable(R.drawable.shape_unfollow));
        } else {
            holder.followButton.setText("+关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.followButton.setBackgroundDrawable(this.context.getResources()
                    .getDrawable(R.drawable.shape_follow));
        }

        // Gender "f" and "m" pick a matching icon and background; any other value, including null,
        // hides the icon.
        if ("f".equals(user.gender)) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.ic_woman);
            holder.genderIcon.setBackgroundResource(R.drawable.shape_gender_woman);
        } else if ("m".equals(user.gender)) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.ic_man);
            holder.genderIcon.setBackgroundResource(R.drawable.shape_gender_man);
        } else {
            holder.genderIcon.setVisibility(View.GONE);
        }

        // A new listener per bind ties the follow tap to the user currently shown in this row.
        holder.followButton.setOnClickListener(new UserFollowClickListener(this, user));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows; otherwise it gives the users plus the footer, so 20 users
        // give 21 rows.
        return (users != null) ? (users.size() + 1) : 0;
    }

    /**
     * Counts user rows only, without the footer.
     */
    public int getUserCount() {
        return (users != null) ? users.size() : 0;
    }

    /**
     * Stores the state only; callers notify to refresh the footer.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }
}
