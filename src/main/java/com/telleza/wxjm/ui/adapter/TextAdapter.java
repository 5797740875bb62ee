/*
 * Shows each Comment as a single text row using its getText value, reusing a TextViewHolder stored
 * in the row's tag.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.comment.Comment;

import java.util.ArrayList;
import java.util.List;

public class TextAdapter extends BaseListAdapter<Comment> {

    public TextAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<Comment> createItemList() {
        return new ArrayList<>();
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextViewHolder holder = null;
        // 复用缓存的item
        if (view != null && view.getTag() instanceof TextViewHolder) {
            holder = (TextViewHolder) view.getTag();
        } else {
            // The root of text_container must be a TextView, because TextViewHolder casts the
            // whole inflated view to it.
            view = LayoutInflater.from(context).inflate(R.layout.text_container, viewGroup, false);
            holder = new TextViewHolder(this, view);
            view.setTag(holder);
        }
        // The item comes from the base adapter's getItem, already typed as Comment.
        Comment comment = getItem(i);
        holder.textView.setText(comment.getText());

        return view;
    }

}
