package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.ui.view.ShareContentImagesView;
import com.telleza.wxjm.ui.view.TrimmedTextView;
import com.telleza.wxjm.ui.widget.LinearLayoutListView;

/**
 * Holds the views of one post row plus two nested adapters, one for praising users and one for
 * joined users, both created once per holder.
 */
class PostDetailViewHolder extends RecyclerView.ViewHolder {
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
    PraiseUserAdapter praiseAdapter;
    TextAdapter joinUserAdapter;

    /**
     * Every view is looked up once here; joinUserList, praiseList and itemLayout are used at once,
     * so the layout must contain them.
     */
    public PostDetailViewHolder(PostAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemLayout = (LinearLayout) itemView.findViewById(2131493160);
        this.footerLayout = (LinearLayout) itemView.findViewById(2131493525);
        this.avatarImage = (ImageView) itemView.findViewById(2131493521);
        this.nameText = (TextView) itemView.findViewById(2131493528);
        this.timeText = (TextView) itemView.findViewById(2131493036);
        this.titleText = (TextView) itemView.findViewById(2131493165);
        this.levelText = (TextView) itemView.findViewById(2131493092);
        this.ageText = (TextView) itemView.findViewById(2131493526);
        this.contentText = (TrimmedTextView) itemView.findViewById(2131493205);
        this.summaryText = (TrimmedTextView) itemView.findViewById(2131493206);
        this.replyCountText = (TextView) itemView.findViewById(2131493535);
        this.infoLayout = (LinearLayout) itemView.findViewById(2131493522);
        this.distanceText = (TextView) itemView.findViewById(2131493523);
        this.locationText = (TextView) itemView.findViewById(2131493198);
        this.likeCountText = (TextView) itemView.findViewById(2131493530);
        this.commentCountText = (TextView) itemView.findViewById(2131493532);
        this.imagesView = (ShareContentImagesView) itemView.findViewById(2131493524);
        this.praiseList = (RecyclerView) itemView.findViewById(2131493534);
        this.bottomLayout = (RelativeLayout) itemView.findViewById(2131493536);
        // Same view id as locationText, so both fields refer to one view.
        this.dateText = (TextView) itemView.findViewById(2131493198);
        this.moreImage = (ImageView) itemView.findViewById(2131493352);
        this.likeDivider = itemView.findViewById(2131493531);
        this.commentDivider = itemView.findViewById(2131493527);
        this.praiseDivider = itemView.findViewById(2131493529);
        this.joinUserList = (LinearLayoutListView) itemView.findViewById(2131493537);
        this.joinUserList.setEnabled(false);
        this.joinUserAdapter = new TextAdapter(itemView.getContext());
        this.joinUserList.setAdapter(this.joinUserAdapter);
        this.emptyView = itemView.findViewById(2131493533);
        // Orientation 0 is horizontal, so the praising users' avatars sit in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(adapter.context);
        manager.setOrientation(0);
        this.praiseList.setLayoutManager(manager);
        // This adapter stays empty until setPost gives it a post.
        this.praiseAdapter = new PraiseUserAdapter(adapter);
        this.praiseList.setAdapter(this.praiseAdapter);
        // Only the item layout is clickable here; the listener reads the row position when tapped.
        this.itemLayout.setOnClickListener(new PostHeaderClickListener(this, adapter));
    }
}
