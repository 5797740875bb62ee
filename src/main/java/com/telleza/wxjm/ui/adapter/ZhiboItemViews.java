/*
 * Gathers the views of one host post in HostListAdapter's list: avatar, name, time, content, like
 * and comment icons, and an image area with a container, a count label and a
 * ZhiboContentImagesView. Unlike the holders in this package it does not extend
 * RecyclerView.ViewHolder; it only keeps the inflated row and its children.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.view.ZhiboContentImagesView;

class ZhiboItemViews {
        final HostListAdapter adapter;
        View itemView;
        ImageView avatarView;
        View headerLine;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        ImageView likeIcon;
        ImageView commentIcon;
        LinearLayout imagesContainer;
        TextView countText;
        ZhiboContentImagesView imagesView;

        public ZhiboItemViews(HostListAdapter adapter, View view) {
            this.adapter = adapter;
            // The root is kept so that code holding this object can reach the whole row.
            itemView = view;
            headerLine = itemView.findViewById(R.id.et_header_line);
            avatarView = (ImageView) view.findViewById(R.id.iv_head);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            likeIcon = (ImageView) view.findViewById(R.id.iv_like);
            commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
            // The image container and the images view are both cached. The layout must define both
            // ids, and the cast requires the custom ZhiboContentImagesView under
            // zhibo_images_view.
            imagesContainer = (LinearLayout) view
                    .findViewById(R.id.ll_content_images);
            countText = (TextView) view.findViewById(R.id.tv_images_count);
            imagesView = (ZhiboContentImagesView) view
                    .findViewById(R.id.zhibo_images_view);
        }
    }
