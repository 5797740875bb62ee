/*
 * A tap on the previewed image ends the preview. The pager adapter's current image list goes back
 * to the hosting activity as the "imageList" extra with RESULT_OK.
 */
package com.telleza.wxjm.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePreviewTapListener implements PhotoViewAttacher.OnViewTapListener {
  final BigImageDeletePagerAdapter owner;

  ImagePreviewTapListener(BigImageDeletePagerAdapter owner){
    this.owner=owner;
  }

  @Override
  public void onViewTap(View view, float x, float y) {
    Intent data=new Intent();
    data.putParcelableArrayListExtra("imageList", this.owner.getImages());
    // The result must be set before finish() so the caller receives the list.
    this.owner.owner.setResult(Activity.RESULT_OK, data);
    this.owner.owner.finish();
  }
}
