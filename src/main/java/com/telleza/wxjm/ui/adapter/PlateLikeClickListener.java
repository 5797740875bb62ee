package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

final class PlateLikeClickListener implements View.OnClickListener {
    final PlateDetailAdapter adapter;
    final PostDetail detail;

    PlateLikeClickListener(PlateDetailAdapter owner, PostDetail detail) {
        adapter = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // isLiking blocks repeat taps while a like is sent. Only markLiked in the adapter resets it.
        if (detail.isLiking) {
            return;
        }
        if (detail.is_like) {
            Toast.makeText(adapter.context, R.string.toast_liked, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set once the like is sent (here or after login), so a closed login screen blocks no tap.
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            detail.isLiking = true;
            if (adapter.likeListener != null) {
                adapter.likeListener.onPostDetailClick(detail);
            }
        } else {
            LoginActivity.start(adapter.context, new LikeLoginCallback(this));
        }
    }
}
