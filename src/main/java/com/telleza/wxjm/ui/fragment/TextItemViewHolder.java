/*
 * Caches the views of a text article row, including the description, found once by id for
 * bindTextHolder to fill on each bind. The single TextItemClickListener attached here serves every
 * bind because it looks up the position when clicked.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class TextItemViewHolder extends RecyclerView.ViewHolder{
    final ArticleAdapter adapter;

    TextView tag1;
    TextView tag2;
    TextView title;
    TextView desc;
    TextView pubTime;
    TextView views;

    public TextItemViewHolder(ArticleAdapter adapter, View view){
        super(view);
        this.adapter = adapter;

        tag1 = (TextView)view.findViewById(R.id.article_item_tag1);
        tag2 = (TextView)view.findViewById(R.id.article_item_tag2);
        title = (TextView) view.findViewById(R.id.article_item_title);
        pubTime = (TextView)view.findViewById(R.id.article_item_pub_time);
        views = (TextView)view.findViewById(R.id.article_item_views);
        desc = (TextView) view.findViewById(R.id.article_item_desc);
        view.setOnClickListener(new TextItemClickListener(this, adapter));
    }
}
