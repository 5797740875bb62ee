/*
 * Caches the four views of one topic row, looked up once by id, so UtilChooseAdapter can reuse
 * them through the row's tag. The adapter reference is stored but not read here.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class CityTopicHolder {

    final UtilChooseAdapter adapter;

    public CityTopicHolder(UtilChooseAdapter adapter, View v) {
        this.adapter = adapter;
        image = (ImageView) v.findViewById(R.id.background_image);
        title = (TextView) v.findViewById(R.id.topic_title);
        joinCount = (TextView) v.findViewById(R.id.join_count);
        chooseButton = (TextView) v.findViewById(R.id.follow_button);
    }

    ImageView image;
    TextView title;
    TextView joinCount;
    TextView chooseButton;
}
