/*
 * Caches the views of an image article row, found once by id, for bindImageHolder to fill on each
 * bind. It keeps its ArticleAdapter so the click listener attached here can reach the adapter's
 * current ArticleClickListener.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class ImageItemViewHolder extends RecyclerView.ViewHolder{
    final ArticleAdapter adapter;

    TextView tag1;
    TextView tag2;
    TextView title;
    TextView pubTime;
    TextView views;
    ImageView image;
    ImageView typeBadge;

    public ImageItemViewHolder(ArticleAdapter adapter, View view){
        super(view);
        this.adapter = adapter;

        tag1 = (TextView)view.findViewById(R.id.article_item_tag1);
        tag2 = (TextView)view.findViewById(R.id.article_item_tag2);
        title = (TextView) view.findViewById(R.id.article_item_title);
        pubTime = (TextView)view.findViewById(R.id.article_item_pub_time);
        views = (TextView)view.findViewById(R.id.article_item_views);
        image = (ImageView) view.findViewById(R.id.article_item_image);
        typeBadge = (ImageView) view.findViewById(R.id.type_badge);
        // One listener per holder is enough because it looks up the position when clicked rather
        // than storing it.
        view.setOnClickListener(new ImageItemClickListener(this, adapter));
    }
}
