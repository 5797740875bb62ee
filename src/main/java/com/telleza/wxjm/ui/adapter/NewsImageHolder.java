/*
 * Caches the title, source, views, tag, image and icon views of an image news row for
 * SearchResultAdapter. It attaches one click listener per holder, and the listener resolves the
 * row's position only when tapped, so the holder can be rebound freely.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class NewsImageHolder extends RecyclerView.ViewHolder {

    final SearchResultAdapter adapter;

    TextView firstTag;
    TextView secondTag;
    TextView title;
    TextView views;
    TextView source;
    ImageView image;
    ImageView icon;

    public NewsImageHolder(SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        firstTag = (TextView) itemView.findViewById(R.id.news_tag_1);
        secondTag = (TextView) itemView.findViewById(R.id.news_tag_2);
        title = (TextView) itemView.findViewById(R.id.news_title);
        source = (TextView) itemView.findViewById(R.id.news_source);
        views = (TextView) itemView.findViewById(R.id.news_views);
        image = (ImageView) itemView.findViewById(R.id.news_image);
        icon = (ImageView) itemView.findViewById(R.id.news_icon);
        // The listener reads holder.adapter, which is the same SearchResultAdapter passed in here.
        itemView.setOnClickListener(new NewsImageClickListener(this, adapter));
    }
}
