/*
 * Holds the container, title and divider views of one PlateMenuAdapter row. They are looked up
 * once by id in the constructor so later binds skip findViewById.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class TopicItemHolder {
    final PlateMenuAdapter owner;

    public TopicItemHolder(PlateMenuAdapter owner, View v) {
        this.owner = owner;
        container = (LinearLayout) v.findViewById(R.id.topic_container);
        title = (TextView) v.findViewById(R.id.title);
        divider = v.findViewById(R.id.divider);
    }

    LinearLayout container;
    TextView title;
    View divider;
}
