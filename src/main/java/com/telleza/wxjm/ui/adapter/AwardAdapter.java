/*
 * Feeds a horizontal strip of award avatars, one per Award, using the owning PostDetailAdapter's
 * context and inflater. Every row uses the same image_avatar_item layout and a single view type.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.Award;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class AwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final PostDetailAdapter owner;
    /**
     * Stays null until the first non-null setAwards call. After that it is a private ArrayList
     * that is cleared and refilled, so it is never the caller's list.
     */
    private List<Award> awards;

    AwardAdapter(PostDetailAdapter owner) {
        this.owner = owner;
    }

    public void setAwards(List<Award> awards) {
        // The stored list is always a private copy, so this early return only happens when both
        // are null. A null argument given later leaves the current avatars shown.
        if (this.awards == awards) return;
        if (this.awards == null) {
            this.awards = new ArrayList<>();
        }
        if (null != awards) {
            if (this.awards.size() > 0) {
                this.awards.clear();
            }
            this.awards.addAll(awards);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AwardViewHolder viewHolder = (AwardViewHolder) holder;
        Award award = awards.get(position);
        // Binding shows only the image of the award's user. Taps are handled by the listener set
        // when the holder was created.
        ImageLoader.loadAvatar(owner.context, award.user.image, viewHolder.avatar);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = owner.inflater.inflate(R.layout.image_avatar_item, parent, false);
        return new AwardViewHolder(this, itemView);
    }

    @Override
    public int getItemCount() {
        return awards != null ? awards.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
