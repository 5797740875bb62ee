/*
 * Caches the views of a text-only news row in SpecialDetailAdapter. It registers one click
 * listener per holder, and that listener reads the position when tapped, so a recycled holder
 * reports whichever row it currently shows.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class NewsTextDescHolder extends RecyclerView.ViewHolder {

    final SpecialDetailAdapter adapter;

    TextView firstTag;
    TextView secondTag;
    TextView title;
    TextView views;
    /**
     * desc holds the news description, which only this text layout has.
     */
    TextView desc;
    /**
     * source and the tag views are filled by the adapter on each bind.
     */
    TextView source;

    public NewsTextDescHolder(SpecialDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        firstTag = (TextView) itemView.findViewById(R.id.news_tag_1);
        secondTag = (TextView) itemView.findViewById(R.id.news_tag_2);
        title = (TextView) itemView.findViewById(R.id.news_title);
        source = (TextView) itemView.findViewById(R.id.news_source);
        views = (TextView) itemView.findViewById(R.id.news_views);
        desc = (TextView) itemView.findViewById(R.id.special_detail_news_item_title_desc);
        itemView.setOnClickListener(new NewsTextDescClickListener(this, adapter));
    }
}
