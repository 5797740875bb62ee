/*
 * Caches the title, description, source, views and tag views of a text news row for
 * SearchResultAdapter. It sets one click listener per holder, and that listener resolves the
 * position at tap time so that rebinding is safe.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class NewsTextHolder extends RecyclerView.ViewHolder {

    final SearchResultAdapter adapter;

    TextView firstTag;
    TextView secondTag;
    TextView title;
    TextView views;
    TextView desc;
    TextView source;

    public NewsTextHolder(SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        firstTag = (TextView) itemView.findViewById(R.id.news_tag_1);
        secondTag = (TextView) itemView.findViewById(R.id.news_tag_2);
        title = (TextView) itemView.findViewById(R.id.news_title);
        source = (TextView) itemView.findViewById(R.id.news_source);
        views = (TextView) itemView.findViewById(R.id.news_views);
        desc = (TextView) itemView.findViewById(R.id.special_detail_news_item_title_desc);
        // The listener reaches the search adapter through this holder's adapter field.
        itemView.setOnClickListener(new NewsTextClickListener(this, adapter));
    }
}
