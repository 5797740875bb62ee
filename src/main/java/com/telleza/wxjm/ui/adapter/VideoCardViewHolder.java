/*
 * RecyclerView holder for a video card. It finds its cover, badge and seven text views by id once,
 * when it is created, so binding code can fill them without further lookups. It also keeps the
 * UtilityAdapter that built it.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class VideoCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set once in the constructor and never replaced, so the holder always refers to the adapter
     * that created it.
     */
    final UtilityAdapter owner;
    ImageView cover;
    ImageView badge;
    TextView titleView;
    TextView subtitleView;
    TextView countView;
    TextView durationView;
    TextView dateView;
    TextView tagView;
    TextView extraView;

    public VideoCardViewHolder(UtilityAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        cover = (ImageView) itemView.findViewById(R.id.card_cover);
        badge = (ImageView) itemView.findViewById(R.id.badge);
        titleView = (TextView) itemView.findViewById(R.id.card_title);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        countView = (TextView) itemView.findViewById(R.id.card_view_count);
        durationView = (TextView) itemView.findViewById(R.id.duration_text);
        dateView = (TextView) itemView.findViewById(R.id.card_time);
        tagView = (TextView) itemView.findViewById(R.id.card_tag);
        extraView = (TextView) itemView.findViewById(R.id.extra_text);
    }
}
