/*
 * Turns a tap on a comment row into a showReplyTo call on the adapter's listener, passing both the
 * comment and the post it belongs to.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.comment.Comment;

class PostDetailCommentClickListener implements View.OnClickListener {

    final PostDetailCommentViewHolder holder;
    final PostDetailAdapter adapter;

    PostDetailCommentClickListener(PostDetailCommentViewHolder holder, PostDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
        // or has not been laid out, so such taps are dropped.
        if (position < 0) {
            return;
        }
        // The first adapter row is the post itself, comments follow
        Comment comment = holder.adapter.posterContent.comment.get(position - 1);
        // Row 3 maps to comment index 2. The listener is optional; without one, the tap ends here.
        if (null != holder.adapter.listener) {
            holder.adapter.listener.showReplyTo(comment, holder.adapter.posterContent);
        }
    }
}
