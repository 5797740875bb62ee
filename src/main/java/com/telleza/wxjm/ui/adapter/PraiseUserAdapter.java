/*
 * Feeds the horizontal strip of users who praised a post, one avatar per PraiseUser. setPost
 * copies the post's praise list into a list it owns and refreshes the strip. The stored post is
 * read later by avatar click listeners to open the full praise list.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.data.model.group.PraiseUser;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class PraiseUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final PostAdapter adapter;
    PostDetail post;
    private List<PraiseUser> praiseUsers;

    PraiseUserAdapter(PostAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A null post is stored but leaves the current avatars untouched. A post with three praise
     * users yields three items after the clear and copy.
     */
    public void setPost(PostDetail post) {
        this.post = post;
        if (post != null) {
            if (this.praiseUsers == null) {
                this.praiseUsers = new ArrayList();
            }
            if (this.praiseUsers.size() > 0) {
                this.praiseUsers.clear();
            }
            this.praiseUsers.addAll(post.praise);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves every position, inflated with the post adapter's inflater.
        return new PraiseUserViewHolder(this, this.adapter.inflater.inflate(R.layout.item_praise_user_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.displayImage(this.adapter.context, this.praiseUsers.get(position).image, ((PraiseUserViewHolder) holder).avatarImage);
    }

    @Override
    public int getItemCount() {
        return this.praiseUsers != null ? this.praiseUsers.size() : 0;
    }
}
