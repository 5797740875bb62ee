/*
 * Shows a list of strings, one single-choice row per item. BaseListAdapter supplies the context,
 * the item storage and getItem.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleza.wxjm.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseListAdapter<String> {
    public StringListAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<String> createItemList() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inflated root is cast to TextView, so simple_list_item_single_choice must have a
        // TextView as its root. A new row is inflated on every call, and the view passed in is not
        // used.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_list_item_single_choice, viewGroup, false);
        textView.setText(getItem(i));
        return textView;
    }
}
