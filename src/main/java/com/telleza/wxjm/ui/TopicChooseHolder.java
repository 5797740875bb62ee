/*
 * View holder for one topic-choice row: it looks up the photo, title, description and badge views
 * once at construction so they can be reused, and keeps a reference to its owning adapter.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class TopicChooseHolder {
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView badge;
    final  TopicChooseAdapter owner;
    public TopicChooseHolder(TopicChooseAdapter owner,View view) {
        this.owner=owner;
        icon = (ImageView) view.findViewById(R.id.photo);
        title = (TextView) view.findViewById(R.id.topic_title);
        subtitle = (TextView) view.findViewById(R.id.description);
        badge = (TextView) view.findViewById(R.id.badge);

    }
}
