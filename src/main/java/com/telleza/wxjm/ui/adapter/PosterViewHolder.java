/*
 * View holder for one poster card: it looks up the container, images and texts once and attaches
 * the card click handler to the container rather than the whole item view. The container's layout
 * params are what PosterRecommendAdapter changes for margins.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class PosterViewHolder extends RecyclerView.ViewHolder {
    final PosterRecommendAdapter adapter;
    LinearLayout container;
    ImageView image, avatar;
    TextView contentText, nicknameText;

    public PosterViewHolder(PosterRecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (LinearLayout) itemView.findViewById(R.id.container);
        image = (ImageView) itemView.findViewById(R.id.imageView);
        avatar = (ImageView) itemView.findViewById(R.id.posterAvatarView);
        contentText = (TextView) itemView.findViewById(R.id.contentText);
        nicknameText = (TextView) itemView.findViewById(R.id.posterNicknameText);

        container.setOnClickListener(new PosterItemClickListener(this, adapter));
    }
}
