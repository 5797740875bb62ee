/*
 * View holder for one expert row: it looks up each child view once from the item layout and keeps
 * the references for ExpertUserAdapter's bind step. It also keeps the owning adapter, which
 * ExpertItemClickListener uses to reach the item listener. The whole-row click handler is attached
 * once at creation, so rebinding never replaces it.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class ExpertViewHolder extends RecyclerView.ViewHolder {
    final ExpertUserAdapter adapter;
    ImageView avatar;
    ImageView postImage1;
    ImageView postImage2;
    ImageView postImage3;
    ImageView postImage4;
    TextView nickname;
    TextView noImagesView;
    TextView level;
    TextView imageCountText;
    TextView likeCountText;
    TextView followButton;
    ImageView genderIcon;
    LinearLayout imageContainer;

    public ExpertViewHolder(ExpertUserAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatar = (ImageView) itemView.findViewById(R.id.avatarView);
        postImage1 = (ImageView) itemView.findViewById(R.id.postImage1);
        postImage2 = (ImageView) itemView.findViewById(R.id.postImage2);
        postImage3 = (ImageView) itemView.findViewById(R.id.postImage3);
        postImage4 = (ImageView) itemView.findViewById(R.id.postImage4);
        imageCountText = (TextView) itemView.findViewById(R.id.imageCountText);
        nickname = (TextView) itemView.findViewById(R.id.nicknameText);
        level = (TextView) itemView.findViewById(R.id.userLevel);
        likeCountText = (TextView) itemView.findViewById(R.id.likeCountText);
        followButton = (TextView) itemView.findViewById(R.id.followButton);
        noImagesView = (TextView) itemView.findViewById(R.id.noImagesView);
        imageContainer = (LinearLayout) itemView.findViewById(R.id.imageContainer);
        genderIcon = (ImageView) itemView.findViewById(R.id.genderImageView);

        // The position is read at click time, so a recycled holder still reports its current row.
        itemView.setOnClickListener(new ExpertItemClickListener(this, adapter));
    }
}
