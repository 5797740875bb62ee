/*
 * Lets the host react to a tapped post row by its position, or to an action on a post.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;

public interface PostActionListener {
    void onItemClick(View view, int i);

    void onPostClick(PostDetail postDetail);
}
