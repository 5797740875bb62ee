/*
 * Handles actions from the video list: a follow tap goes to AttentionManager, and an item tap
 * switches the page to another video.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.detail.VideosDetail;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.ui.adapter.OnVideoItemActionListener;

import java.util.List;

class VideoItemListener implements OnVideoItemActionListener {

    final VideoPageActivity activity;

    VideoItemListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowClick(String userId) {
        AttentionManager.getInstance().attentionUser(userId);
    }

    /**
     * contentId must be set before loadVideoDetail runs. coverView is shown now, and the prepared
     * or error listener hides it again.
     */
    @Override
    public void onItemClick(View view, int position) {
        List<VideosDetail.Video> videos = activity.adapter.getVideos();
        activity.coverView.setVisibility(View.VISIBLE);
        activity.contentId = videos.get(position).id;
        activity.loadVideoDetail();
    }
}
