/*
 * Looks up the child views of one item_my_order row for DetialAdapter, whose bind step switches
 * between the image and description views and between the tag and view-count views.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class DetialViewHolder {



    final DetialAdapter adapter;


    /**
     * Both tag views need a GradientDrawable background, because DetialAdapter casts it to set the
     * border stroke.
     */
    TextView tag1;
    TextView tag2;
    TextView title;
    TextView views;

    TextView time;
    TextView desc;

    View imageContainer;
    ImageView videoIcon;
    ImageView image;


    public DetialViewHolder(DetialAdapter adapter, View convertView) {
        this.adapter = adapter;
        tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
        tag2 = (TextView) convertView.findViewById(R.id.tv_tag2);

        title = (TextView) convertView.findViewById(R.id.album_detial_title);
        time = (TextView) convertView.findViewById(R.id.publish_time);
        views = (TextView) convertView.findViewById(R.id.tv_views);
        desc = (TextView) convertView.findViewById(R.id.detial_desc);

        imageContainer = convertView.findViewById(R.id.item_img_container);
        videoIcon = (ImageView) convertView.findViewById(R.id.small_item_video_icon);
        image = (ImageView) convertView.findViewById(R.id.detial_image);

    }

}
