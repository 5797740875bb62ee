/*
 * Shows the plate's member avatars in the header's horizontal strip, one photo per user, inflating
 * rows with the owning PlateDetailAdapter's inflater and loading photos with its context.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.UserInfo;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final PlateDetailAdapter adapter;
    UserAdapter(final PlateDetailAdapter owner) {
        adapter = owner;
    }
    private List<UserInfo> users = null;

    /**
     * Copies into its own list; a repeated reference is ignored and null keeps the current users.
     * The header passes the owner's list, which is never this copy, so each header bind re-copies
     * and rebinds.
     */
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = adapter.inflater.inflate(R.layout.layout_plate_photo_item, parent, false);
        PhotoViewHolder vh = new PhotoViewHolder(this, itemLayoutView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder h = (PhotoViewHolder)holder;
        final UserInfo user = users.get(position);
        ImageLoader.loadPhoto(adapter.context, user.image, h.photo);
    }

    @Override
    public int getItemCount() {
        // Zero until users are first set.
        return users != null ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every row has the same type and one holder layout.
        return super.getItemViewType(position);
    }
}
