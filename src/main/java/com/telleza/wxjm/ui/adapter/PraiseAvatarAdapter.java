/*
 * Feeds the horizontal strip of praising users' avatars in the same way as the award strip. It
 * uses the owner's context and inflater, the shared image_avatar_item layout, and one view type.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PraiseUser;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class PraiseAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final PostDetailAdapter owner;
    /**
     * Stays null until the first non-null setPraiseUsers call. After that it is a private
     * ArrayList that is cleared and refilled, never the caller's list.
     */
    private List<PraiseUser> praiseUsers;

    PraiseAvatarAdapter(PostDetailAdapter owner) {
        this.owner = owner;
    }

    public void setPraiseUsers(List<PraiseUser> praiseUsers) {
        // Because the stored list is always a private copy, this early return fires only when both
        // are null. A later null argument keeps the current avatars.
        if (this.praiseUsers == praiseUsers) return;
        if (this.praiseUsers == null) {
            this.praiseUsers = new ArrayList<>();
        }
        if (null != praiseUsers) {
            if (this.praiseUsers.size() > 0) {
                this.praiseUsers.clear();
            }
            this.praiseUsers.addAll(praiseUsers);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PraiseAvatarViewHolder viewHolder = (PraiseAvatarViewHolder) holder;
        final PraiseUser praiseUser = praiseUsers.get(position);
        // Only the user's image is bound. Taps use the listener set when the holder was created.
        ImageLoader.loadAvatar(owner.context, praiseUser.image, viewHolder.avatar);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = owner.inflater.inflate(R.layout.image_avatar_item, parent, false);
        return new PraiseAvatarViewHolder(this, itemView);
    }

    @Override
    public int getItemCount() {
        return praiseUsers != null ? praiseUsers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
