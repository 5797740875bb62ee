/*
 * Wraps a row whose root view is itself the TextView, cast directly without any child lookup.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.TextView;

class TextViewHolder {
    final TextAdapter adapter;

    TextView textView;


    public TextViewHolder(TextAdapter adapter, View convertView) {
        this.adapter = adapter;
        textView = (TextView) convertView;
    }
}
