/*
 * Deletes the image shown in the big-image pager of BigImageViewDeletActivity and updates the
 * "current/total" indicator. When the only remaining image is removed, it returns the emptied list
 * to the caller as "imageList" with RESULT_OK and closes the screen.
 */
package com.telleza.wxjm.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * @category 查看大图删除点击事件
 */

class BigImageDeleteClickListener implements View.OnClickListener {
    final BigImageViewDeletActivity activity;

    BigImageDeleteClickListener(BigImageViewDeletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The position is read before removal, because removeImage shifts the later items down.
        int position = activity.viewPager.getCurrentItem();
        List list = activity.adapter.getImages();
        // 如果没有图片了直接关闭（肯定只有选中的一张）
        if (list.size() == 1) {
            activity.adapter.removeImage(position);
            //页面关闭并通知更新数据
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("imageList", activity.adapter.getImages());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (list.size() - 1 == position) {
            // 如果删除的是最后一张图
            activity.adapter.removeImage(position);
            // Deleting the last of 3 images at index 2 leaves index 1 on screen. Its 1-based
            // number equals the old position, so the text starts with 2.
            activity.setIndicatorText(position + "/" + list.size());
        } else {
            // 删除中间图片
            activity.adapter.removeImage(position);
            // The image after the deleted one slides into this index, so its 1-based number is
            // position + 1. For example, deleting index 1 of 4 gives "2/3".
            activity.setIndicatorText((position + 1) + "/" + activity.adapter.getImages().size());
        }
    }
}
