/*
 * Holds the container, name and indicator views of one category row, looked up once so
 * UtilCategoryAdapter can restyle them on every bind.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class UtilCategoryHolder{
    LinearLayout container;
    TextView name;
    View indicator;
    final  UtilCategoryAdapter owner;
    public UtilCategoryHolder(UtilCategoryAdapter owner,View view) {
        this.owner=owner;
        container = (LinearLayout) view.findViewById(R.id.container);
        name = (TextView) view.findViewById(R.id.name);
        indicator = view.findViewById(R.id.indicator);
    }
}
