/*
 * RecyclerView adapter for the follow list. It holds the loaded MyFollwow items plus one trailing
 * footer row whose look depends on footerState and followCount. FollowListRequest replaces the
 * items on refresh through setItems, adds later pages through appendItems, and sets the footer
 * state. FollowListFragment.loadNextPage reads that footer state to decide whether another page
 * may be requested.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.MyFollwow;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表适配器
 */
@SuppressWarnings("deprecation")
class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int FOOTER_LOADING = 1;
    static final int FOOTER_NO_MORE_DATA = 2;

    static final int VIEW_TYPE_ITEM = 1;
    static final int VIEW_TYPE_FOOTER = 2;

    /**
     * items stays null until the first setItems or appendItems call. That keeps getItemCount at 0,
     * so no footer appears before any data.
     */
    private List<MyFollwow> items;

    private long followCount;

    final FollowListFragment fragment;
    Context context;
    private LayoutInflater inflater;

    /**
     * 当前Footer布局状态
     */
    private int footerState = FOOTER_LOADING;

    public FollowListAdapter(FollowListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setItems(List<MyFollwow> items) {
        // Skipping the same list matters: clearing this.items and then adding from itself would
        // leave it empty. A null argument changes nothing and sends no notification.
        if (this.items != items) {
            if (this.items == null) this.items = new ArrayList<>();
            if (items != null) {
                if (this.items.size() > 0) {
                    this.items.clear();
                }
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public void appendItems(List<MyFollwow> items) {
        if (items == null) return;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position. For example, with 3 items getItemCount is 4: positions
        // 0 to 2 are items and position 3 is the footer.
        if (position + 1 == getItemCount()) {
            // 最后一项为Footer
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_follow, parent, false);
            viewHolder = new FollowViewHolder(this, itemView);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.layout_list_footer_view2, parent, false);
            viewHolder = new FollowFooterViewHolder(this, itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FollowViewHolder) {
            FollowViewHolder viewHolder = (FollowViewHolder) holder;

            final MyFollwow result = items.get(position);

            ImageLoader.loadImage(context, result.image, viewHolder.avatar, R.drawable.ic_default_avatar);
            viewHolder.nameText.setText(result.name);
            viewHolder.levelText.setText(result.level);
            // both equal to 0 shows "followed"; any other value shows "mutual follow".
            if (result.both == 0) {
                viewHolder.relationText.setText("已关注");
            } else {
                viewHolder.relationText.setText("相互关注");
            }
            // 性别图标处理
            if ("f" .equals(result.gender)) {
                // Only gender "f" gets the girl icon. Any other value, null included, gets the boy
                // icon, because the literal is the receiver of equals.
                viewHolder.genderIcon.setImageResource(R.drawable.ic_girl);
            } else {
                viewHolder.genderIcon.setImageResource(R.drawable.ic_boy);
            }
            // New listeners are created on every bind, so a recycled holder always opens the user
            // of the row it currently shows.
            viewHolder.avatar.setOnClickListener(new AvatarClickListener(this, result));
            viewHolder.nameText.setOnClickListener(new NameClickListener(this, result));
            viewHolder.levelText.setOnClickListener(new LevelClickListener(this, result));
        } else if (holder instanceof FollowFooterViewHolder) {
            FollowFooterViewHolder viewHolder = (FollowFooterViewHolder) holder;
            // The footer text follows footerState. With FOOTER_NO_MORE_DATA and followCount 12, it
            // reads that you follow 12 friends. With a count of 0, the text is left as it was.
            switch (footerState) {
                case FOOTER_LOADING:
                    viewHolder.footerProgress.setVisibility(View.VISIBLE);
                    viewHolder.footerText.setText("正在加载更多数据");
                    break;
                case FOOTER_NO_MORE_DATA:
                    viewHolder.footerProgress.setVisibility(View.GONE);
                    if (followCount != 0) {
                        viewHolder.footerText.setText("你关注了" + followCount + "位朋友");
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer whenever a list exists, even an empty one.
        return items != null ? items.size() + 1 : 0;
    }

    /**
     * 获得数据个数
     */
    public int getDataCount() {
        // Counts only real items. FollowListFragment uses it to tell whether anything has been
        // loaded.
        return items != null ? items.size() : 0;
    }

    /**
     * Does not notify. The footer is redrawn on the next notifyDataSetChanged, setItems or
     * appendItems.
     */
    public void setFooterState(int state) {
        footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }
}
