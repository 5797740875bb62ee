/*
 * Holds the views of one post row in PlateDetailAdapter, looked up once when the row is created.
 * Besides caching views, the constructor builds two nested lists that live as long as the holder:
 * a tip list backed by its own TextAdapter, and a horizontal praise RecyclerView backed by its own
 * PraiseAdapter tied to the outer adapter. It also attaches one PostClickListener to the clickable
 * layout, so later binds only fill in data.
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

class PostViewHolder extends RecyclerView.ViewHolder {

    /**
     * Also read by PostClickListener to reach likeListener.
     */
    final PlateDetailAdapter adapter;
    LinearLayout clickableLayout;

    ImageView avatar;
    TextView tipCountText;
    TextView createTimeText;
    TextView levelText;
    TextView followButton;
    TextView addressText;
    TextView awardButton;
    TrimmedTextView actionText;
    TrimmedTextView contentText;
    TextView clearText;

    LinearLayout imagesLayout;
    LinearLayout bottomLayout;
    TextView tagText;
    ShareContentImagesView tipLayout;

    View commentDivider;
    View praiseDivider;
    View tipDivider;
    View topicDivider;

    LinearLayoutListView tipListView;
    /**
     * One TextAdapter per row, created from the row view's own context.
     */
    TextAdapter tipAdapter;

    /**
     * Each row has its own PraiseAdapter, so one row's praise avatars never mix with another's.
     */
    PraiseAdapter praiseAdapter;
    RecyclerView praiseRecyclerView;

    RelativeLayout likeLayout;
    public PostViewHolder(PlateDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        clickableLayout = itemView.findViewById(R.id.clickableLayout);

        // header
        avatar = itemView.findViewById(R.id.avatar);
        tipCountText = itemView.findViewById(R.id.tipCountText);
        createTimeText = itemView.findViewById(R.id.createTimeText);
        levelText = itemView.findViewById(R.id.levelText);
        followButton = itemView.findViewById(R.id.followButton);
        addressText = itemView.findViewById(R.id.addressText);

        // content
        actionText = itemView.findViewById(R.id.actionText);
        contentText = itemView.findViewById(R.id.contentText);
        clearText = itemView.findViewById(R.id.clearText);

        imagesLayout = itemView.findViewById(R.id.imagesLayout);

        // tags
        bottomLayout = itemView.findViewById(R.id.bottomLayout);
        tagText = itemView.findViewById(R.id.tagText);
        tipLayout = itemView.findViewById(R.id.tipLayout);

        praiseRecyclerView = itemView.findViewById(R.id.horizontalListView);
        likeLayout = itemView.findViewById(R.id.likeLayout);

        awardButton = itemView.findViewById(R.id.awardButton);
        tipListView = itemView.findViewById(R.id.tipListView);
        tipListView.setEnabled(false);
        tipAdapter = new TextAdapter(itemView.getContext());
        tipListView.setAdapter(tipAdapter);

        // The layout manager uses the outer adapter's context, while the tip adapter uses the row
        // view's context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(adapter.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        praiseRecyclerView.setLayoutManager(layoutManager);
        // The PraiseAdapter takes the PlateDetailAdapter so it can use that adapter's inflater and
        // context for its avatar rows.
        praiseAdapter = new PraiseAdapter(adapter);
        praiseRecyclerView.setAdapter(praiseAdapter);

        commentDivider = itemView.findViewById(R.id.commentDivider);
        praiseDivider = itemView.findViewById(R.id.praiseDivider);
        tipDivider = itemView.findViewById(R.id.tipDivider);
        topicDivider = itemView.findViewById(R.id.topicDivider);

        // The same listener instance serves every post later bound into this holder, since it
        // reads the position at click time.
        clickableLayout.setOnClickListener(new PostClickListener(this, adapter));
    }
}
