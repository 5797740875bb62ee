/*
 * Feeds a RecyclerView of nearby users followed by one footer row. The adapter keeps its own copy
 * of the users, which setUsers replaces and addUsers extends, and it reports one extra item so the
 * last position maps to the footer. User rows show the avatar, profile figures and a gender badge,
 * and clicks go through NearbyUserClickListener. The footer shows progress or an end-of-data
 * message, depending on footerState.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.NearbyUser;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-visible so NearbyUserClickListener can start activities with it.
     */
    Context context;

    private List<NearbyUser> users = null;

    private LayoutInflater inflater;

    // footer状态
    private int footerState = STATE_LOADING;

    // ListFooter状态
    // -------------------------------------------
    // 正在加载...
    public static final int STATE_LOADING = 1;
    // 已加载全部
    public static final int STATE_NO_MORE_TOPIC = 2;

    // 视图类型
    public static final int ITEM_VIEW_TYPE_USER = 1;
    /**
     * Returned by getItemViewType and matched in onCreateViewHolder; any other value would give a
     * null holder.
     */
    public static final int ITEM_VIEW_TYPE_FOOTER = 2;

    public NearbyUserAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setUsers(List<NearbyUser> users) {
        // The same instance is ignored. A null list only makes sure an empty list exists and
        // causes no redraw. Otherwise the users are copied in over the old ones and the whole list
        // is redrawn.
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
     * Appends a page of users before the footer. A null page is ignored, and the first call
     * creates the list.
     */
    public void addUsers(List<NearbyUser> users) {
        if (users != null) {
            if (this.users == null) {
                this.users = new ArrayList<>();
            }

            this.users.addAll(users);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View convertView;
        if (viewType == ITEM_VIEW_TYPE_USER) {
            convertView = inflater.inflate(R.layout.nearby_user_item, parent, false);
            holder = new NearbyUserViewHolder(this, convertView);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            convertView = inflater.inflate(R.layout.fragment_group_topic_list_item_footer, parent, false);
            holder = new NearbyFooterViewHolder(this, convertView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's type, not the position, decides the binding, since onCreateViewHolder built
        // each holder for its view type.
        if (holder instanceof NearbyUserViewHolder) {
            // 绑定用户
            bindUserItem(position, (NearbyUserViewHolder) holder);
        } else if (holder instanceof NearbyFooterViewHolder) {
            // 绑定页脚
            NearbyFooterViewHolder footerHolder = (NearbyFooterViewHolder) holder;
            switch (footerState) {
                case STATE_LOADING:
                    footerHolder.progressView.setVisibility(View.VISIBLE);
                    footerHolder.messageView.setText("正在加载更多数据");
                    break;
                case STATE_NO_MORE_TOPIC:
                    // 隐藏进度条
                    footerHolder.progressView.setVisibility(View.GONE);
                    // 提示全部加载完毕
                    footerHolder.messageView.setText("没有更多数据了");
                    break;
            }
        }
    }

    /**
     * The position indexes users directly, which works because user rows fill positions 0 to size
     * − 1 and the footer comes after them.
     */
    void bindUserItem(int position, NearbyUserViewHolder holder) {
        // 获取当前用户
        NearbyUser user = this.users.get(position);

        // 显示用户头像
        if (user.image != null && !TextUtils.isEmpty(user.image)) {
            // A null or empty image falls back to the round default avatar, which also replaces
            // any image left on a recycled view.
            ImageLoader.displayImageWithDefault(context, user.image, holder.avatarView, R.drawable.default_avatar_round);
        } else {
            holder.avatarView.setImageResource(R.drawable.default_avatar_round);
        }

        // 用户昵称
        holder.nicknameView.setText(user.nickname);

        // 用户等级
        holder.levelView.setText(user.level);

        // 粉丝
        holder.fansView.setText("粉丝： " + user.fans);

        // 金币
        holder.scoreView.setText("金币： " + user.score);

        // 距离
        holder.distanceView.setText(user.distance);

        // 性别
        if ("f".equals(user.gender)) {
            // 女性
            holder.genderView.setImageResource(R.drawable.nearby_bg_female);
        } else {
            // 男
            holder.genderView.setImageResource(R.drawable.nearby_bg_male);
        }

        // A new listener on each bind captures this row's user, so a recycled view never opens the
        // previous user.
        holder.itemView.setOnClickListener(new NearbyUserClickListener(this, user));
    }

    @Override
    public int getItemCount() {
        // Example: 3 users give 4 items, with the footer at position 3. An empty list shows the
        // footer alone, and a null list shows nothing.
        return users != null ? users.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position + 1 == getItemCount()) {
            viewType = ITEM_VIEW_TYPE_FOOTER;
        } else {
            viewType = ITEM_VIEW_TYPE_USER;
        }
        return viewType;
    }

    public int getUserCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * Only stores the state. The footer shows it the next time it is bound, so a refresh has to
     * follow.
     */
    public void setFooterState(int state) {
        this.footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }
}
