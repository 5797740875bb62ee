/*
 * Caches the views of an image news row in SpecialDetailAdapter. It attaches one click listener
 * per holder, and that listener looks up the position only when clicked, so rebinding the holder
 * to another row needs no new listener.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class NewsImageDescHolder extends RecyclerView.ViewHolder {

    final SpecialDetailAdapter adapter;

    /**
     * The adapter shows or hides the two tag views; the views count is shown only when the news
     * has no tags.
     */
    TextView firstTag;
    TextView secondTag;
    TextView title;
    TextView views;
    TextView source;
    /**
     * image gets the news picture, or an empty URL when there is none.
     */
    ImageView image;
    /**
     * icon is shown only for news whose type parses to 4.
     */
    ImageView icon;

    public NewsImageDescHolder(SpecialDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        firstTag = (TextView) itemView.findViewById(R.id.news_tag_1);
        secondTag = (TextView) itemView.findViewById(R.id.news_tag_2);
        title = (TextView) itemView.findViewById(R.id.news_title);
        source = (TextView) itemView.findViewById(R.id.news_source);
        views = (TextView) itemView.findViewById(R.id.news_views);
        image = (ImageView) itemView.findViewById(R.id.news_image);
        icon = (ImageView) itemView.findViewById(R.id.news_icon);
        itemView.setOnClickListener(new NewsImageDescClickListener(this, adapter));
    }
}
