/*
 * Opens the full-size image viewer for a tapped thumbnail, passing every URL of the group.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.personal.Photo;
import com.telleza.wxjm.ui.BigImageViewActivity;

import java.util.ArrayList;

/**
 * 进入大图预览模式
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoAdapter adapter;
    final Photo photo;

    PhotoItemClickListener(PhotoAdapter adapter, Photo photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ArrayList<CharSequence> items = new ArrayList<>();
        for (String url : photo.image) {
            items.add(url);
        }
        // The grid shows the URLs in list order, so the tapped position is also the index into
        // items.
        BigImageViewActivity.start(adapter.context, items, position);
    }

}
