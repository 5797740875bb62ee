/*
 * Shows the avatars of users who praised a post in a horizontal list. Rows are inflated with the
 * owning PlateDetailAdapter's inflater, and images are loaded with its context. setPostDetail
 * copies the post's praise list into a list this adapter keeps and reuses, then rebinds; until it
 * is first called, the list is empty.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.data.model.group.PraiseUser;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class PraiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    PostDetail postDetail;
    final PlateDetailAdapter owner;
    private List<PraiseUser> praiseUsers;

    PraiseAdapter(PlateDetailAdapter owner) {
        this.owner = owner;
    }

    /**
     * A null postDetail is stored but leaves the shown avatars unchanged; the stored post is the
     * one PraiseItemClickListener opens.
     */
    public void setPostDetail(PostDetail postDetail) {
        this.postDetail = postDetail;
        if (postDetail != null) {
            if (praiseUsers == null) {
                praiseUsers = new ArrayList<>();
            }

            if (praiseUsers.size() > 0) {
                praiseUsers.clear();
            }
            praiseUsers.addAll(postDetail.praise);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = owner.inflater.inflate(R.layout.item_praise, parent, false);

        return new PraiseViewHolder(this, view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PraiseViewHolder holder1 = (PraiseViewHolder) holder;
        ImageLoader.instance.loadImage(owner.context, praiseUsers.get(position).image, holder1.avatar);
    }

    @Override
    public int getItemCount() {
        // Zero before setPostDetail has first supplied a post.
        return praiseUsers != null ? praiseUsers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
