/*
 * Callback for a tapped row by view and position, and for an opened post detail.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;

public interface ItemClickListener {
    void onItemClick(View view, int position);
    void onPostDetailClick(PostDetail postDetail);
}
