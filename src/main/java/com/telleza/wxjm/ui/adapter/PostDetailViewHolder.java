/*
 * Holds the views of one post row in PostAdapter's RecyclerView and wires its fixed parts once, at
 * creation. Besides looking up the views, it gives each holder its own nested adapters: a
 * TextAdapter for the join-user list and a PraiseUserAdapter for a horizontal avatar strip.
 * Binding a recycled row then only has to hand these adapters new data. Row taps go through
 * PostHeaderClickListener to the PostAdapter's listener.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.view.ShareContentImagesView;
import com.telleza.wxjm.ui.view.TrimmedTextView;
import com.telleza.wxjm.ui.widget.LinearLayoutListView;

class PostDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that child listeners and adapters can reach the post adapter's listener, context and
     * inflater.
     */
    final PostAdapter adapter;
    TextView ageText;
    ImageView avatarImage;
    RelativeLayout bottomLayout;
    TextView commentCountText;
    View commentDivider;
    TrimmedTextView contentText;
    TextView dateText;
    View emptyView;
    LinearLayout footerLayout;
    TextView distanceText;
    ShareContentImagesView imagesView;
    LinearLayout infoLayout;
    LinearLayout itemLayout;
    LinearLayoutListView joinUserList;
    TextView likeCountText;
    View likeDivider;
    TextView locationText;
    TextView levelText;
    ImageView moreImage;
    TextView nameText;
    RecyclerView praiseList;
    View praiseDivider;
    TextView replyCountText;
    TrimmedTextView summaryText;
    TextView titleText;
    TextView timeText;
    /**
     * setPost replaces this adapter's contents, so the same instance can serve each post this
     * holder is bound to.
     */
    PraiseUserAdapter praiseAdapter;
    TextAdapter joinUserAdapter;

    public PostDetailViewHolder(PostAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The ids must all exist in the layout passed in. joinUserList, praiseList and itemLayout
        // are used right away in this constructor and would throw if absent.
        this.itemLayout = (LinearLayout) itemView.findViewById(R.id.mTotal);
        this.footerLayout = (LinearLayout) itemView.findViewById(R.id.post_footer_layout);
        this.avatarImage = (ImageView) itemView.findViewById(R.id.post_avatar_image);
        this.nameText = (TextView) itemView.findViewById(R.id.post_name_text);
        this.timeText = (TextView) itemView.findViewById(R.id.register_confirm_name_ext);
        this.titleText = (TextView) itemView.findViewById(R.id.mLevel);
        this.levelText = (TextView) itemView.findViewById(R.id.post_level_text);
        this.ageText = (TextView) itemView.findViewById(R.id.post_age_text);
        this.contentText = (TrimmedTextView) itemView.findViewById(R.id.post_content_text);
        this.summaryText = (TrimmedTextView) itemView.findViewById(R.id.post_summary_text);
        this.replyCountText = (TextView) itemView.findViewById(R.id.post_reply_count_text);
        this.infoLayout = (LinearLayout) itemView.findViewById(R.id.post_info_layout);
        this.distanceText = (TextView) itemView.findViewById(R.id.post_distance_text);
        this.locationText = (TextView) itemView.findViewById(R.id.post_location_text);
        this.likeCountText = (TextView) itemView.findViewById(R.id.post_like_count_text);
        this.commentCountText = (TextView) itemView.findViewById(R.id.post_comment_count_text);
        this.imagesView = (ShareContentImagesView) itemView.findViewById(R.id.post_images_view);
        this.praiseList = (RecyclerView) itemView.findViewById(R.id.post_praise_list);
        this.bottomLayout = (RelativeLayout) itemView.findViewById(R.id.post_bottom_layout);
        this.dateText = (TextView) itemView.findViewById(R.id.post_location_text);
        this.moreImage = (ImageView) itemView.findViewById(R.id.post_more_image);
        this.likeDivider = itemView.findViewById(R.id.post_like_divider);
        this.commentDivider = itemView.findViewById(R.id.post_comment_divider);
        this.praiseDivider = itemView.findViewById(R.id.post_praise_divider);
        this.joinUserList = (LinearLayoutListView) itemView.findViewById(R.id.post_join_user_list);
        this.joinUserList.setEnabled(false);
        this.joinUserAdapter = new TextAdapter(itemView.getContext());
        this.joinUserList.setAdapter(this.joinUserAdapter);
        this.emptyView = itemView.findViewById(R.id.post_empty_view);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so praise avatars scroll sideways in a
        // single row.
        LinearLayoutManager manager = new LinearLayoutManager(adapter.context);
        manager.setOrientation(0);
        this.praiseList.setLayoutManager(manager);
        // Passing the post adapter lets avatar rows inflate with its inflater and load images with
        // its context.
        this.praiseAdapter = new PraiseUserAdapter(adapter);
        this.praiseList.setAdapter(this.praiseAdapter);
        // The listener reads the holder's adapter position at tap time, so one listener stays
        // valid as the row moves within the list.
        this.itemLayout.setOnClickListener(new PostHeaderClickListener(this, adapter));
    }
}
